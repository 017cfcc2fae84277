/*
 * Plain data holder for one row of the my-assets list, carrying product, account, amount, bank
 * card and time values as strings.
 */
package com.zalvirex.exjr.model;

/**
 * 我的资产界面ListView使用的数据bean
 */
public class AssetsListItem {

	/**
	 * Leaves every field null, for callers that fill the public fields directly.
	 */
	public AssetsListItem() {
	}

	/**
	 * Arguments are positional strings starting with productId and productAccountId and ending
	 * with dayIncome and bankImageUrl, an order unlike the field declarations, so two swapped
	 * arguments still compile.
	 */
	public AssetsListItem(String productId,String productAccountId, String proName, String principal, String earn,
			String bankCardName, String effectiveTime, String orderTime, String bankCardNumber, String dayIncome,String bankImageUrl) {
		super();
		this.proName = proName;
		this.principal = principal;
		this.earn = earn;
		this.bankCardName = bankCardName;
		this.effectiveTime = effectiveTime;
		this.orderTime = orderTime;
		this.bankCardNumber = bankCardNumber;
		this.productId = productId;
		this.productAccountId = productAccountId;
		this.dayIncome = dayIncome;
		this.bankImageUrl = bankImageUrl;
	}

	public String proName ;
	public String principal ;
	public String earn ; 
	public String bankCardName ; 
	public String effectiveTime; 
	public String orderTime; 
	public String dayIncome;
	public String bankCardNumber ;
	public String productId; 
	public String productAccountId;
	public String bankImageUrl;
	

	
}
