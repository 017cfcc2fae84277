/*
 * Submits a login-password reset as a WebRequestTask. The constructor only forwards dialog and
 * callback settings, getRequest supplies the account/resetLoginPassword endpoint, and handleResult
 * hands the raw WebResponse back unchanged.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 找回登录密码
 */
public class SetNewPassTask extends WebRequestTask {
	private static final long serialVersionUID = 6708134859818836446L;

	public SetNewPassTask(Context mContext, boolean showDialog, boolean cancelable, 
			String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelable, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "account/resetLoginPassword", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// No parsing happens here, so whoever receives the result must read the response fields
		// itself.
		return webResponse;
	}
}
