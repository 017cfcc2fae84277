/*
 * Holds one balance-change record: a type name, the creation time, a plus flag, the amount, the
 * balance after it and a colour type code. The fields are public and can also be reached through
 * accessors whose names do not match them.
 */
package com.android.juruyi.model;

import java.io.Serializable;

public class MoneyDetailModel implements Serializable {

    public String customerPointTypeName;

    public String createTime;

    /**
     * Stored as a boxed Boolean, so it may be null. Unboxing it in a condition would then throw a
     * NullPointerException.
     */
    public Boolean plus;

    public String amount;

    public String availableAmount;

    public Integer pointColorType;

    public MoneyDetailModel(String customerPointTypeName, String createTime,Boolean plus,
    		String amount,String availableAmount,Integer pointColorType) {
        this.customerPointTypeName = customerPointTypeName;
        this.createTime = createTime;
        this.plus = plus;
        this.amount=amount;
        this.availableAmount = availableAmount;
        this.pointColorType = pointColorType;
    }

    public String getMyAvailableAmount() {
        return availableAmount;
    }

    public void setMyAvailableAmount(String availableamount) {
        this.availableAmount = availableamount;
    }
    public String getcustomerPointTypeName() {
        return customerPointTypeName;
    }

    public void setcustomerPointTypeName(String customerpointtypename) {
        this.customerPointTypeName = customerpointtypename;
    }

    /**
     * Despite its name, this reads createTime, and setMydatetime writes that same field.
     */
    public String getMydatetime() {
        return createTime;
    }

    public void setMydatetime(String mydatetime) {
        this.createTime = mydatetime;
    }

    public Boolean getMyPlus() {
        return plus;
    }

    public void setMyPlus(Boolean plus) {
        this.plus = plus;
    }

    public String getMyAmount() {
        return amount;
    }

    /**
     * The parameter is named myscore, but it sets amount.
     */
    public void setMyAmount(String myscore) {
        this.amount = myscore;
    }

	public Integer getPointColorType() {
		return pointColorType;
	}

	public void setPointColorType(Integer pointColorType) {
		this.pointColorType = pointColorType;
	}

}
