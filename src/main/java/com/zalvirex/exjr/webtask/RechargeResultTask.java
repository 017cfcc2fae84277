/*
 * Sends the fixed request from getRequest and returns the WebResponse without parsing it, so the
 * receiver reads every result field itself.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class RechargeResultTask extends WebRequestTask {

	private static final long serialVersionUID = 3006601845617680534L;

	public RechargeResultTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		// As in every task in this package, the request is built with the second argument set to
		// true.
		return new WebRequest("https://www.invest-app.example/mobile/account/rechargeResult", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse){
		// The response is passed on unchanged.
		return webResponse;
	}
	
}
