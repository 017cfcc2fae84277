/*
 * Fetches the sequestrate agreement and returns its text from data.agreement.agreementContent, or
 * an empty string when there is no agreement object.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class PayAgreementTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	public PayAgreementTask(Context mContext, boolean showDialog,
                            boolean cancelAble, String dialogLoadingStr,
                            WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/agreement/sequestrateAgreement", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
        // data must be present. The agreement itself may be missing, and that case is handled
        // next.
        JSONObject agreement=webResponse.result.getJSONObject("data").getJSONObject("agreement");
        // With no agreement object, an empty string is returned, so callers get a String rather
        // than null in that case.
        if (agreement == null) {
            return "";
        }
		// This can still be null if the agreement object has no agreementContent key.
		return agreement.getString("agreementContent");
	}

}
