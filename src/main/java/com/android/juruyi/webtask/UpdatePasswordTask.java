/*
 * Changes or resets the login password through the updatePassword path on the base URL. The task
 * keeps no fields, and handleResult returns the WebResponse unchanged. This is the only task shown
 * here without a serialVersionUID.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 修改登录密码/重设密码
 */
public class UpdatePasswordTask extends WebRequestTask {
	public UpdatePasswordTask(Context mContext, boolean showDialog, boolean cancelable,String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelable, dialogLoadingStr, mCallbackInfc);
	}

	/**
	 * The path has no account/ prefix, unlike the reset-login-password task.
	 */
	@Override
	protected WebRequest getRequest() { return new WebRequest(Constants.QMMNetWorkBaseURL + "updatePassword", true);}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}
}
