/*
 * Row model for the transaction record list; the constructor sets every field except isSuccess,
 * which stays false until assigned.
 */
package com.zalvirex.exjr.model;

/**
 * 交易记录中的list的数据模型
 */
public class TransationListItem {

	public String buyDate;
	public String bankCardNumber; // 银行卡号
	/** 本金 **/
	public String principal;
	/** 收益 **/
	public String earn;
	/** 银行图标 **/
	public String bankIco;
	/** 状态图片 **/
	public String status; // 是展示在金额右边的图片编号（如果是0，则标示交易成功，否则为交易失败）
	public Integer productSubaccountId; // 订单号
	public String errorMSG; // 交易失败原因
	/**
	 * Not derived from status; setting one never updates the other.
	 */
	public boolean isSuccess;

	/**
	 * The bankIcon argument is stored in the bankIco field, and productSubaccountId is a boxed
	 * Integer that may be null.
	 */
	public TransationListItem(Integer productSubaccountId, String buyDate, String bankCardNumber, String principal,
			String earn, String bankIcon, String status, String errorMSG) {
		super();
		this.productSubaccountId = productSubaccountId;
		this.errorMSG = errorMSG;
		this.bankIco = bankIcon;
		this.buyDate = buyDate;
		this.bankCardNumber = bankCardNumber;
		this.principal = principal;
		this.earn = earn;
		this.status = status;
	}

}
