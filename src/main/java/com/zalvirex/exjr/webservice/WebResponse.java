/*
 * Holds either one server reply or one local failure. The error constructors set hasError along
 * with a code and message, while the success constructors keep parsed JSON in result or raw text
 * in res, and toString joins errMsg with the JSON text.
 */
package com.zalvirex.exjr.webservice;

import com.alibaba.fastjson.JSONObject;

public class WebResponse {
	// 客户端 本地错误
	public boolean hasError = false;
	public String errMsg = "";
	
	public int errorCode;
	/**
	 * 服务器返回的json格式的结果
	 */
	public JSONObject result;
	
	/**
	 * 服务器返回的未经格式化的普通字符串
	 */
	public String res = "";

	public WebResponse(int errCode, String errorMsg) {
		hasError = true;
		errMsg = errorMsg;
		errorCode = errCode;
	}

	public WebResponse(JSONObject res) {
		this.result = res;
	}

	public WebResponse(int errCode, JSONObject o) {
		hasError = true;
		this.result = o;
		errorCode = errCode;
	}

	public WebResponse(int errCode,JSONObject o, String errorMsg) {
		hasError = true;
		this.result = o;
		errMsg = errorMsg;
		errorCode = errCode;
	}

	/**
	 * Builds a default message from the code, so code 500 gives "发生错误:500".
	 */
	public WebResponse(int errCode) {
		hasError = true;
		errMsg = "发生错误:" + errCode;
		errorCode = errCode;
	}

	public WebResponse(String res) {
		this.res = res;
	}

	public boolean hasError() {
		return this.hasError;
	}

	/**
	 * Marks the response as failed even if it was built by a success constructor.
	 */
	public void setErrMsg(String msg) {
		hasError = true;
		errMsg = msg;
	}

	public String toString() {
		return result != null ? errMsg + result.toJSONString() : errMsg;
	}
}
