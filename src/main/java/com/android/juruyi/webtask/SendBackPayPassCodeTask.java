/*
 * Asks the server to send the SMS code for recovering the payment password. Dialog and callback
 * settings go straight to WebRequestTask, getRequest names the endpoint, and handleResult passes
 * the WebResponse back without parsing it.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 发送找回交易密码短信验证码
 */
public class SendBackPayPassCodeTask extends WebRequestTask {
	private static final long serialVersionUID = -1692416039159488900L;

	public SendBackPayPassCodeTask(Context mContext, boolean showDialog, boolean cancelable, 
			String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelable, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		// The address is Constants.QMMNetWorkBaseURL plus a relative path, so changing that
		// constant moves this endpoint and every sibling task's endpoint together.
		return new WebRequest(Constants.QMMNetWorkBaseURL + "account/resetPayPasswordCode", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}
}
