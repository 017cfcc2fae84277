/*
 * Web task for the customer score endpoint that returns the raw response.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class MyIntegralTask extends WebRequestTask {

	public MyIntegralTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		// Forwards the dialog, cancel and callback settings to the base task unchanged.
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/customerScore/score", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// The score is not extracted here, so callers read it from the response.
		return webResponse;
	}

}
