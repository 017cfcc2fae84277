/*
 * Holds a user's phone number, real name and identifier number, plus flags for a pay password and
 * real-name status; the constructor takes the identifier before the two flags.
 */
package com.zalvirex.exjr;

public class UseModel {
	
	public String phoneNumber;
	public String realName;
	public boolean hasPayPasswrod;
	public boolean hasRealName;
	public String identifierNumber;
	
	public UseModel (String phoneNumber, String realName,String identifierNumber, boolean hasPayPasswrod, boolean hasRealName) {
		this.phoneNumber = phoneNumber;
		this.realName = realName;
		this.hasPayPasswrod = hasPayPasswrod;
		this.hasRealName = hasRealName;
		this.identifierNumber = identifierNumber;
	}

}
