/*
 * Sends one fixed request on an account path and returns the raw WebResponse. All interpretation
 * of the reply is left to the receiver.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class SendBackPayPassCodeTask extends WebRequestTask {

	private static final long serialVersionUID = -1692416039159488900L;

	public SendBackPayPassCodeTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/account/resetPayPasswordCode", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// The response is returned without inspection.
		return webResponse;
		
	}

}
