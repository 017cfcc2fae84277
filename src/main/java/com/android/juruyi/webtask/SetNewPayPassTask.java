/*
 * Submits a payment-password reset as a WebRequestTask. getRequest builds the endpoint and
 * handleResult returns the WebResponse untouched, so the result object is the response itself.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 找回交易密码
 */
public class SetNewPayPassTask extends WebRequestTask {
	private static final long serialVersionUID = -5609122290832712098L;

	public SetNewPayPassTask(Context mContext, boolean showDialog, boolean cancelable, 
			String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelable, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		// This path is SendBackPayPassCodeTask's path without the Code suffix.
		return new WebRequest(Constants.QMMNetWorkBaseURL + "account/resetPayPassword", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}
}
