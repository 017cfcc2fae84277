/*
 * Sends one fixed request and returns the WebResponse from handleResult untouched, so the receiver
 * reads any status or data from it.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class SendRegCodeTask extends WebRequestTask {

	private static final long serialVersionUID = -6762049135620309733L;

	public SendRegCodeTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/registerCode", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// No parsing or null checks are done here.
		return webResponse;
		
	}

}
