/*
 * A checked exception that carries an optional integer code and a copy of the message in public
 * fields. The cause-only constructor leaves msg null and code 0.
 */
package com.android.juruyi.webservice;

public class WebAPIException extends Exception {
	
	public String msg;
	public int code ; 
	private static final long serialVersionUID = 1972015036625522379L;

	public WebAPIException(Exception e) {
		super(e);
	}
	 public WebAPIException(String detailMessage) {
	        super(detailMessage);
		 this.msg = detailMessage;
	    }
	 public WebAPIException(int code,String detailMessage) {
	        super(detailMessage);
		 this.msg = detailMessage;
		 this.code = code;
	    }
}
