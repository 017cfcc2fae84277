/*
 * Sends a request to the isAuthRealName URL through WebRequestTask, with a constructor that only
 * forwards the context, dialog options and callback.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class IsAuthRealNameTask extends WebRequestTask {
	private static final long serialVersionUID = -4493671577044066248L;

	public IsAuthRealNameTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/isAuthRealName", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return null;

	}

}
