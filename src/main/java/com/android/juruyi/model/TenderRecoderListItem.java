/*
 * Holds one bid record row: the product name, time and amount, all kept as display strings.
 */
package com.android.juruyi.model;

public class TenderRecoderListItem {
	
	//产品名称
	public String proName;
	//购买时间
	public String time;
	//购买金额
	public String amount;

	public TenderRecoderListItem(String proName, String time, String amount) {
		super();
		this.proName = proName;
		this.time = time;
		this.amount = amount;
	}
}
