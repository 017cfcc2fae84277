/*
 * Sends a request to the customer-service target URL through WebRequestTask, and the constructor
 * only forwards the context, dialog options and callback.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class AddUserFeedbackTask extends WebRequestTask {
	private static final long serialVersionUID = 494851613731358391L;

	public AddUserFeedbackTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/rest/customerservice/target",true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return null;

	}

}
