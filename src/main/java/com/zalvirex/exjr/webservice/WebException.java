/*
 * Checked exception that WebRequestTask builds in onPostExecute and hands to its callbacks. It
 * carries an integer error code, a message, and optionally the parsed JSON body in obj.
 * Constructors that take no message leave msg null, and code stays 0 unless one is given, so
 * callers should check which fields were set.
 */
package com.zalvirex.exjr.webservice;

import com.alibaba.fastjson.JSONObject;

public class WebException extends Exception {
					
	private static final long	serialVersionUID	= 1972015036625522379L;
					
	public int					code;
	public String				msg;
							
	public JSONObject obj = null;
				
	public WebException(Exception e) {
				super(e);
	}
					
	public WebException(String msg) {
		super(msg);
		this.msg = msg;
	}
					
	public WebException(int code, String msg) {
		super(msg);
		this.msg = msg;
		this.code = code;
	}
		
	/**
	 * <p>Discription:[自定义错误构造函数，方便向上层调用处传递错误信息]</p>
	 * @param code
	 */
	public WebException(int code){
		// No super call with a message, so getMessage and msg are both null here and only code is
		// meaningful.
		this.code = code;
	}
	public JSONObject getObj() {
		return obj;
	}
	public void setObj(JSONObject obj) {
		this.obj = obj;
	}
	
	/**
	 * <p>Discription:[WebException构造方法]</p>
	 * @param code
	 * @param result
	 * @param errMsg
	 */
	public WebException(int code, JSONObject result, String errMsg) {
         // Used for server-reported errors so the callback can still read extra fields from the
         // JSON body through getObj.
         super(errMsg);
         this.msg = errMsg;
         this.obj = result;
         this.code = code;
     }
	
	
		
}
