/*
 * Requests pay/rechargeRounte and returns the whole WebResponse unchanged, so the callback reads
 * whatever payment-route fields it needs from the raw reply.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

public class PayWayTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public PayWayTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "pay/rechargeRounte", true);
	}

	/**
	 * No parsing is done here, so any change in the reply's shape has to be handled where the
	 * callback consumes the result.
	 */
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}

}
