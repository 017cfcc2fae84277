/*
 * Fetches the privacy agreement and returns the text in data.agreement.agreementContent, falling
 * back to an empty string when the agreement object is absent.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class PrivateAgreementTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	public PrivateAgreementTask(Context mContext, boolean showDialog,
                                boolean cancelAble, String dialogLoadingStr,
                                WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/agreement/privacyAgreement", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
        // Assumes data exists. Only the nested agreement object is allowed to be missing.
        JSONObject agreement=webResponse.result.getJSONObject("data").getJSONObject("agreement");
        // The empty-string fallback keeps a missing agreement from reaching the caller as null.
        if (agreement == null) {
            return "";
        }
		// The result is null if the agreement exists but lacks agreementContent.
		return agreement.getString("agreementContent");
	}

}
