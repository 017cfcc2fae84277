/*
 * Web task for the pay route endpoint that hands back the raw response.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class PayWayTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public PayWayTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		// A fresh request is built on each call for this fixed endpoint, and the flag is passed
		// through.
		return new WebRequest("https://www.lendingapp.example/mobile/pay/rechargeRounte", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// Any payment route details are read by the caller from this response.
		return webResponse;
	}

}
