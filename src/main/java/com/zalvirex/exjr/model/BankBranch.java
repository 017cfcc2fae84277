/*
 * Serializable pairing of a bank branch's prcptcd value with its branch name.
 */
package com.zalvirex.exjr.model;

import java.io.Serializable;

/**
 * 银行支行实体
 */
public class BankBranch implements Serializable {

	public BankBranch(String prcptcd, String branchName) {
		super();
		this.prcptcd = prcptcd;
		this.branchName = branchName;
	}

	public String prcptcd;

	public String branchName;
}
