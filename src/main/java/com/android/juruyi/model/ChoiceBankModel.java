/*
 * Describes a selectable bank or bank card. The short constructor sets only the id and name, and
 * the long one adds the picture, type, limits, code, card number and reserved phone. toString
 * builds the display label from the name and the optional card number.
 */
package com.android.juruyi.model;

import java.io.Serializable;

/**
 * 银行卡列表选择项模型
 */
public class ChoiceBankModel implements Serializable {

	private static final long serialVersionUID = -4544031834894505709L;

	/** ID */
	public String bankId;
	/** 银行卡名称 */
	public String bankName;

	/** 银行卡图片地址 */
	public String bankPicPath;

	/** 卡类型 */
	public String bankType;

	/** 单笔限额 */
	public String bankTimeLimitStr;

	/** 日限额 */
	public String bankDayLimitStr;

	/** 银行代码 */
	public String bankCode;

	/** 银行预留手机号码 */
	public String reservePhoneNumber;
	
	/** 银行卡号 */
	public String bankCardNumber;

	/**
	 * Every other field stays null, so toString then returns just bankName.
	 */
	public ChoiceBankModel(String bankId, String bankName) {
		super();
		this.bankId = bankId;
		this.bankName = bankName;
	}

	/**
	 * bankCode comes first here, although it is declared later. The two limits arrive as
	 * ready-made display strings.
	 */
	public ChoiceBankModel(String bankCode, String bankId, String bankName, String bankPicPath, String bankType,
			String bankTimeLimitStr, String bankDayLimitStr, String bankCardNumber,
			String reservePhoneNumber) {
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
		// The card suffix is added only when bankCardNumber is non-null, so name X with number
		// 1234 gives "X(尾号为1234)".
		return this.bankCardNumber != null ? this.bankName + "(尾号为" + this.bankCardNumber + ")" : this.bankName;
	}

}
