/*
 * Serializable bank card choice whose toString gives the label shown for it, adding the card
 * number when one is present. The two-argument constructor sets only id and name, leaving the card
 * fields null.
 */
package com.zalvirex.exjr.model;

import java.io.Serializable;

/**
 * 银行卡编号bean
 */
public class ChoiceBankModel implements Serializable {

	/**
	 * Fixed so that serialized instances still match this class.
	 */
	private static final long serialVersionUID = -4544031834894505709L;

	public String bankId;

	public String bankName;

	public String bankCardNumber;

	public String bankPicPath;
	public String bankType;
	public String bankTimeLimitStr;
	public String bankDayLimitStr;
	public String bankCode;

	public String reservePhoneNumber;// 银行卡预留电话号码

	public ChoiceBankModel(String bankId, String bankName) {
		super();
		this.bankId = bankId;
		this.bankName = bankName;
	}

	/**
	 * bankCode comes first here, before bankId and bankName.
	 */
	public ChoiceBankModel(String bankCode, String bankId, String bankName,String bankPicPath, String bankType, String bankTimeLimitStr,
			String bankDayLimitStr,String bankCardNumber,String reservePhoneNumber) {
		super();

		this.bankId = bankId;
		this.bankName = bankName;
		this.bankPicPath = bankPicPath;
		this.bankType = bankType;
		this.bankTimeLimitStr = bankTimeLimitStr;
		this.bankDayLimitStr = bankDayLimitStr;
		this.bankCode = bankCode;
		this.bankCardNumber = bankCardNumber;
		this.reservePhoneNumber = reservePhoneNumber;
	}

	@Override
	public String toString() {
		// Starts from bankName alone, which is the whole label when bankCardNumber is null, as
		// after the two-argument constructor.
		String showname = this.bankName;
		if (this.bankCardNumber != null) {
			// The number is appended as given, not cut to its last digits; e.g. name X with number
			// 1234 yields X(尾号为1234).
			showname = this.bankName + "(尾号为" + bankCardNumber + ")";
		}
		return showname;
	}

}
