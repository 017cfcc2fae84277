/*
 * Investment record row holding product name, time and amount, all as display strings.
 */
package com.zalvirex.exjr.model;

/**
 * 投资记录界面list的数据实体
 */
public class TenderRecoderListItem {

	public TenderRecoderListItem(String proName, String time, String amount) {
		super();
		this.proName = proName;
		this.time = time;
		this.amount = amount;
	}

	public String proName;
	public String time;
	public String amount;
	
	
}
