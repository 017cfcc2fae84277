/*
 * Web task for the login endpoint: it builds the request and returns the server reply without
 * interpreting it.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class LoginTask extends WebRequestTask {
	/**
	 * Stable serialization id, so serialized instances keep matching this class as long as the
	 * value is left alone.
	 */
	private static final long serialVersionUID = 6594722820240209371L;

	public LoginTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/login", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		// Success or failure is left for the caller to read from the returned response.
		return webResponse;
	}

}
