/*
 * Web task for the winners list endpoint that returns the server reply as received.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class MyIntegralExchangeListTask extends WebRequestTask {

	public MyIntegralExchangeListTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		// Each call builds a fresh request for the winners list endpoint.
		return new WebRequest("https://www.lendingapp.example/mobile/winners/list", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// Returns the WebResponse unchanged, without reading any entries from it.
		return webResponse;
	}

}
