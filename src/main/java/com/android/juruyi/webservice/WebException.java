/*
 * A checked exception passed to WebRequestTask callbacks. It carries a numeric code, a copy of the
 * message and, optionally, the server's parsed JSON reply.
 */
package com.android.juruyi.webservice;

import com.alibaba.fastjson.JSONObject;

public class WebException extends Exception {
	
	public String msg;
	public int code ; 
	private static final long serialVersionUID = 1972015036625522379L;
	public JSONObject obj;
	public WebException(Exception e) {
		super(e);
	}
	 public WebException(String detailMessage) {
	        super(detailMessage);
		 this.msg = detailMessage;
	    }
	 public WebException(int code,String detailMessage) {
	        super(detailMessage);
		 this.msg = detailMessage;
		 this.code = code;
	    }
	  /**
	   * Sets only the code, so the message and msg stay null. WebRequestTask builds it this way
	   * for shared failures such as 999 or 1000.
	   */
	  public WebException(int  code) {
		
			 this.code = code;
		    }
	  
	  public JSONObject getObj() {
		return obj;
	}
	public void setObj(JSONObject obj) {
		this.obj = obj;
	}
	public WebException(int code, JSONObject obj,String detailMessage) {
	        super(detailMessage);
		 this.msg =detailMessage;
		 this.obj = obj;
		 this.code = code;
	    }
}
