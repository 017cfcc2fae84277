/*
 * Holds one transaction row with a sub-account id, a buy date, principal and return, a card
 * number, a bank icon, a status and an error message.
 */
package com.android.juruyi.model;

public class TransationListItem {

	//购买日期
	public String buyDate;
	//本金
	public String principal;
	//回款
	public String earn;
	//银行卡号
	public String bankCardNumber;

    public Integer productSubaccountId;

    public String errorMSG;

    public boolean isSuccess;

    public String status;

    public String bankIco;
	
	/**
	 * bankNum goes to bankCardNumber and bankIcon goes to bankIco. isSuccess is not set here and
	 * stays false.
	 */
	public TransationListItem(Integer productSubaccountId, String buyDate, String bankNum, String principal,String earn, String bankIcon,
			String status, String errorMSG) {
		super();
        this.productSubaccountId = productSubaccountId;
        this.errorMSG = errorMSG;
        this.bankIco = bankIcon;
		this.buyDate = buyDate;
		this.bankCardNumber = bankNum;
		this.principal = principal;
		this.earn = earn;
		this.status = status;
	}
}
