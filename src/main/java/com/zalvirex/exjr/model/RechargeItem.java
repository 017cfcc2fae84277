/*
 * One recharge record for the list: id, time text, amount as a float and status text, all stored
 * as passed.
 */
package com.zalvirex.exjr.model;

/**
 * 充值 提现列表中item的模型
 */
public class RechargeItem {
	/**
	 * id
	 */
	public String id;

	/**
	 * 时间
	 */
	public String dateTime;

	/**
	 * 金额
	 */
	public float money;

	/**
	 * 状态
	 */
	public String statusValue;

	public RechargeItem(String id, String dateTime, float money, String statusValue) {
		super();
		this.id = id;
		this.dateTime = dateTime;
		this.money = money;
		this.statusValue = statusValue;
	}
}
