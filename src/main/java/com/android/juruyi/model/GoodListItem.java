/*
 * Holds one gift-exchange row. The count, the required points and the enable flag all arrive as
 * strings and are stored unparsed.
 */
package com.android.juruyi.model;

public class GoodListItem {
	
	// 礼品表id
	public String id;
	// 礼品名
	public String name;
	// 剩余的数量
	public String count;
	// 需要兑换的积分数
	public String intergral;
	//兑换按钮的可用不可用
	public String enable;

	public GoodListItem(String id, String name, String count, String intergral,String enable) {
		super();
		this.id = id;
		this.name = name;
		this.count = count;
		this.intergral = intergral;
		this.enable = enable;
	}
	
	

}
