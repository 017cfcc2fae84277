/*
 * Web task for the account index endpoint, whose handleResult passes the response through
 * untouched.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class MyAssertTask extends WebRequestTask {
	/**
	 * Pinned serialization id for this task class.
	 */
	private static final long serialVersionUID = -6487262278469515049L;

	public MyAssertTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		// A new request object is made on each call, aimed at the fixed account index endpoint.
		return new WebRequest("https://www.lendingapp.example/mobile/account/index", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		// The caller reads any account figures from this response, since none are pulled out here.
		return webResponse;
	}

}
