/*
 * Web task for the logout endpoint that passes the unparsed WebResponse on as its result.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class LogoutTask extends WebRequestTask {
	
	private static final long serialVersionUID = -8187596878277690864L;

	public LogoutTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		// The request carries only the endpoint and the flag, and no parameters are set in this
		// method.
		return new WebRequest("https://www.lendingapp.example/mobile/logout", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// Returned as-is, so the result is the same WebResponse object that was handed in.
		return webResponse;
	}

}
