/*
 * Loads template content. handleResult reads data.template and returns its content string. A
 * missing template gives an empty string, and a template without content gives null.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/**
 * 安全信息
 *
 */
public class SafeInfoTask extends WebRequestTask {
	
	private static final long serialVersionUID = -2645225083571221865L;

	public SafeInfoTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}
	
	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/template/securityTemplate", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// The variable named agreement holds the template object. data must exist, since only this
		// inner object is null-checked.
		JSONObject agreement = webResponse.result.getJSONObject("data").getJSONObject("template");
		if (agreement == null) {
			return "";
		}
		String html = agreement.getString("content");
		// This is null if the template has no content field.
		return html;
	}
	
}
