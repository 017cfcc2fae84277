/*
 * Carries one asset-list row as plain public strings, covering product and bid ids, amounts, dates
 * and bank card details, with nothing parsed or checked.
 */
package com.android.juruyi.model;

public class AssetsListItem {

	// 产品名称
	public String proName;
	// 购买金额
	public String principal;
	// 回款
	public String earn;
	// 银行卡名称
	public String bankCardName;
	// 预计时间
	public String effectiveTime;
	// 购买时间
	public String orderTime;
	// 尾号4位的银行卡号
	public String bankCardNumber;
	// 产品id
	public String productId;
	// 投标Id
	public String productAccountId;
	// 每日收益
	public String dayIncome;
	// 银行Logo 网络地址
	public String bankImageUrl;

	public AssetsListItem() {
		super();
	}

	/**
	 * The order of arguments differs from the order of the fields: the two ids come first and the
	 * bank logo address comes last, so callers must match positions rather than the field layout.
	 */
	public AssetsListItem(String productId, String productAccountId,
			String proName, String principal, String earn, String bankCardName,
			String effectiveTime, String orderTime, String bankCardNumber,String dayIncome,String bankImageUrl) {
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
		this.bankImageUrl  = bankImageUrl;
	}
}
