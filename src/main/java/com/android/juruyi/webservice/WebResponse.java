/*
 * Holds the outcome of a web call as an error flag with code and message, a parsed JSON result, or
 * a raw string. Each constructor that takes an error code sets hasError; the JSON-only and
 * string-only constructors leave it false, and setErrMsg can turn it on later.
 */
package com.android.juruyi.webservice;

import com.alibaba.fastjson.JSONObject;

public class WebResponse {
	
	public boolean hasError = false;
	public int errorCode;
	public String errMsg = "";
	public JSONObject result;
	
	public WebResponse(int errorCode) {
		hasError = true;
		// With no caller message, the text comes from the code, e.g. a code of 7 gives "err
		// code:7".
		errMsg = "err code:" + errorCode;
		this.errorCode = errorCode;
	}
	
	public WebResponse(int errorCode, JSONObject result) {
		hasError = true;
		this.result = result;
		this.errorCode = errorCode;
	}
	
	public WebResponse(int errorCode, JSONObject result, String errorMsg) {
		hasError = true;
		this.result = result;
		this.errMsg = errorMsg;
		this.errorCode = errorCode;
	}
	
	public WebResponse(int errorCode, String errorMsg) {
		hasError = true;
		this.errMsg = errorMsg;
		this.errorCode = errorCode;
	}
	
	public WebResponse(JSONObject result) {
		this.result = result;
	}
	
	public String res = "";

	public WebResponse(String res) {
		this.res = res;
	}

	public boolean hasError() {
		return hasError;
	}
	
	public void setErrMsg(String errMsg) {
		this.hasError = true;
		this.errMsg = errMsg;
	}
	
	@Override
	public String toString() {
		// When a result is present, its JSON text is appended straight after the message with no
		// separator.
		if(result != null) {
			return errMsg + result.toJSONString();
		}
		return errMsg;
	}

}
