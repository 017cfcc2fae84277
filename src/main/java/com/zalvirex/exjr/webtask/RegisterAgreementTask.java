/*
 * Loads agreement content. handleResult reads data.agreement and returns its agreementContent
 * string. An absent agreement object gives an empty string, while an agreement without
 * agreementContent gives null.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/**
 * 注册协议
 *
 */
public class RegisterAgreementTask extends WebRequestTask {
	
	private static final long serialVersionUID = -2645225083571221865L;

	public RegisterAgreementTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}
	
	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/agreement/registerAgreement", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// data must be present; only the agreement object is checked for null.
		JSONObject agreement = webResponse.result.getJSONObject("data").getJSONObject("agreement");
		if (agreement == null) {
			return "";
		}
		String html = agreement.getString("agreementContent");
		// getString returns null if agreementContent is missing.
		return html;
	}
	
}
