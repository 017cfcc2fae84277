/*
 * Pairs a branch code, kept in prcptcd, with a branch name. The constructor sets both.
 */
package com.android.juruyi.model;

import java.io.Serializable;

public class BankBranch implements Serializable{
	
	public BankBranch(String code, String branchName) {
		this.prcptcd = code;
		this.branchName = branchName;
	}

	public String prcptcd;
	public String branchName;
}
