/*
 * Fetches the product agreement and returns only its text, taken from
 * data.agreementTemplate.agreementContent.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class OrderAgreementTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	public OrderAgreementTask(Context mContext, boolean showDialog,
                              boolean cancelAble, String dialogLoadingStr,
                              WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		// A fresh request is built on each call for the fixed product agreement endpoint.
		return new WebRequest("https://www.lendingapp.example/mobile/account/productAgreement", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
        // Chains through data and agreementTemplate without checks, so both objects must exist. A
        // missing agreementContent key gives a null String.
        String content=webResponse.result.getJSONObject("data").getJSONObject("agreementTemplate").getString("agreementContent");
		return content;
	}

}
