/*
 * Targets userBankCard/bindBankCard under Constants.QMMNetWorkBaseURL; handleResult returns the
 * WebResponse itself, so any error flag or result JSON reaches the caller intact.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 绑定银行卡
 */
public class BindBankCardTask extends WebRequestTask {

	public BindBankCardTask(Context mContext, boolean isShowPD,
			boolean isCancelAble, String pdStr,
			WebRequestCallbackInfc mCallbackInfc) {
		// Arguments pass through to WebRequestTask unchanged.
		super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
	}

	private static final long serialVersionUID = -6069355563942600271L;

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "userBankCard/bindBankCard", true);
	}

	@Override
	public Object handleResult(WebResponse response) {
		// Identity pass-through with no parsing and no null check on result.
		return response;
	}

}
