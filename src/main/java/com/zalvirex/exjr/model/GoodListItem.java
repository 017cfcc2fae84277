/*
 * Row data for a redeemable goods list; count, required points and the enable flag are strings, so
 * callers must parse them before comparing.
 */
package com.zalvirex.exjr.model;

/**
 * 可兑换商品列表单元格数据bean
 */
public class GoodListItem {
	
	
	/**标识符**/
	public String id;

	/**商品名称**/
	public String name;

	/**商品数量**/
	public String count;

	/**所需积分**/
	public String intergral;
	/**是否可用**/
	public String enable;

	public GoodListItem(String id,String name, String count, String intergral, String enable) {
		super();
		this.name = name;
		this.count = count;
		this.intergral = intergral;
		this.enable = enable;
		this.id = id;
	}
	
	
	

}
