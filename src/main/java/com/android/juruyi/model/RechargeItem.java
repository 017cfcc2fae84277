/*
 * Holds one top-up record: an id, a time, a float amount and a status string, each stored as
 * passed to the constructor.
 */
package com.android.juruyi.model;

/**
 * 充值记录模型
 */
public class RechargeItem {

	/** 充值ID */
	public String id;
	/** 时间 */
	public String dateTime;
	/** 充值金额 */
	public float money;
	/** 充值结果 */
	public String statusValue;

	public RechargeItem(String id, String dateTime, float money, String statusValue) {
		super();
		this.id = id;
		this.dateTime = dateTime;
		this.money = money;
		this.statusValue = statusValue;
	}
}
