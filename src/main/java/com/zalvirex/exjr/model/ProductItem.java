/*
 * Row model for one product on the product list, with text fields for display and numeric fields
 * for purchase limits. The constructor sets ten fields; minAmount, maxAmount, totalCopies,
 * baseAmount, productChannelId and isRecommend keep zero or false until assigned directly.
 */
package com.zalvirex.exjr.model;

/**
 * 该类是产品列表的item的项目
 */
public class ProductItem {

	/**标识**/
	public String id ;
	/**产品名称**/
	public String proName;
	/**年化收益**/
	public String proYearEarn;
	/**期限数据**/
	public String limitData;
	/**已购份数**/
	public String buyNumber;
    /**剩余份数**/
	public String financePresent;
    /**最低起投金额**/
	public float startBuyMoney;
    /**最高申购份额**/
	public long remainAmount;
    /**是否为启用状态**/
	public boolean isOnSale;
	/**角标类型**/
	public String cornerType;
	/**最小可购买数量**/
	public int minAmount;
	/**最高可购买数量**/
	public int maxAmount;
	/**总份数**/
	public int totalCopies;
	/**投标基数**/
	public float baseAmount;
	/**第三方产品id**/
	public int productChannelId;
	/**是否是推荐项目**/
	public boolean isRecommend;


	/**
	 * startBuyMoney comes before financePresent in the arguments, unlike the field order.
	 */
	public ProductItem(String id, String proName, String proYearEarn, String limitData, String buyNumber, float startBuyMoney,  String financePresent, long remainAmount, boolean isOnSale,String cornerType) {
		super();
		this.id = id;
		this.proName = proName;
		this.proYearEarn = proYearEarn;
		this.limitData = limitData;
		this.startBuyMoney = startBuyMoney;
		this.buyNumber = buyNumber;
		this.financePresent = financePresent;
		this.remainAmount = remainAmount;
		this.isOnSale = isOnSale;
		this.cornerType = cornerType;
	}

	/**
	 * Returns startBuyMoney unchanged; neither minAmount nor baseAmount takes part here.
	 */
	public float computeMinBuyAmount(){
		return startBuyMoney;
	}
	
}
