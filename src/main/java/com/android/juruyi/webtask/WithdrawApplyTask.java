/*
 * Submits a withdrawal application to account/withdrawApply. The constructor only forwards its
 * arguments to WebRequestTask, and handleResult gives back the raw WebResponse without
 * interpreting the server's reply.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 账号提现申请
 */
public class WithdrawApplyTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public WithdrawApplyTask(Context mContext, boolean showDialog, boolean cancelable, 
			String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelable, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		// The withdrawal records themselves are read by WithdrawListTask from
		// account/listWithdrawalRecord.
		return new WebRequest(Constants.QMMNetWorkBaseURL + "account/withdrawApply", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}
}
