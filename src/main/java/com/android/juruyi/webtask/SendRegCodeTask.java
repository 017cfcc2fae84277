/*
 * Asks the server to send a registration verification code. The task holds no state of its own:
 * the constructor forwards every setting to WebRequestTask, getRequest points at the registerCode
 * path, and handleResult returns the response object unchanged.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 发送注册验证码
 */
public class SendRegCodeTask extends WebRequestTask {
	private static final long serialVersionUID = -6762049135620309733L;

	public SendRegCodeTask(Context mContext, boolean showDialog, boolean cancelable, 
			String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelable, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		// Unlike the account/ tasks, this path hangs directly off the base URL.
		return new WebRequest(Constants.QMMNetWorkBaseURL + "registerCode", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}
}
