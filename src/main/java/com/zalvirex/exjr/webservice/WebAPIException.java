/*
 * Checked exception carrying an integer code and message; the wrapping constructor leaves code at
 * 0 and msg null.
 */
package com.zalvirex.exjr.webservice;

public class WebAPIException extends Exception {
	
	private static final long	serialVersionUID	= 1972015036625522379L;
	
	public int					code;
	public String				msg;
	
	public WebAPIException(Exception e) {
		super(e);
	}
	
	public WebAPIException(String msg) {
		super(msg);
		this.msg = msg;
	}
	
	public WebAPIException(int code, String msg) {
		super(msg);
		this.msg = msg;
		this.code = code;
	}
	
}
