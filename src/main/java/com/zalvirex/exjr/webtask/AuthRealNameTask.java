/*
 * Sends a request to the identity verification URL through WebRequestTask and returns the
 * WebResponse itself from handleResult, without reading any field of the reply.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class AuthRealNameTask extends WebRequestTask {
	private static final long serialVersionUID = -4010985830893680865L;

	public AuthRealNameTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/account/identityVerification", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}

}
