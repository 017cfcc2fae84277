/*
 * Holds one withdrawal record: an id, the application time, a float amount and a status string,
 * stored as passed to the constructor.
 */
package com.android.juruyi.model;

/**
 * 提现记录模型
 */
public class WithdrawItem {

	/** 取现的ID */
	public String id;
	/** 时间 */
	public String applyTime;
	/** 取现金额 */
	public float amount;
	/** 提现结果 */
	public String statusValue;

	public WithdrawItem(String id, String applyTime, float amount,
			String statusValue) {
		super();
		this.id = id;
		this.applyTime = applyTime;
		this.amount = amount;
		this.statusValue = statusValue;
	}
}
