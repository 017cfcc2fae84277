/*
 * Holds a user's phone number, real name, ID number and whether a pay password and real-name check
 * are set; the constructor copies all five arguments.
 */
package com.android.juruyi;

public class UseModel {
	public String phoneNumber;
	public String realName;
	public String identifierNumber;
	public boolean hasPayPasswrod;
	public boolean hasRealName;
	public UseModel(String phoneNumber,String realName,String identifierNumber,boolean hasPayPasswrod,boolean hasRealName){
		this.phoneNumber = phoneNumber;
		this.realName = realName;
		this.hasPayPasswrod = hasPayPasswrod;
		this.hasRealName = hasRealName;
		this.identifierNumber = identifierNumber;
	}
}
