/*
 * One withdrawal record for the list, holding id, apply time text, a float amount and status text
 * exactly as passed to the constructor.
 */
package com.zalvirex.exjr.model;

/**
 * 提现记录列表item模型
 */
public class WithdrawItem {
    /**
     * id
     */
    public String id;

    /**
     * 时间
     */
    public String applyTime;

    /**
     * 金额
     */
    public float amount;

    /**
     * 状态
     */
    public String statusValue;

    public WithdrawItem(String id,String applyTime, float amount, String statusValue) {
        super();
        this.id = id;
        this.applyTime = applyTime;
        this.amount = amount;
        this.statusValue = statusValue;
    }
}
