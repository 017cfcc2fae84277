/*
 * Sends one fixed request on an account path and returns the raw WebResponse from handleResult,
 * leaving all field reading to the receiver.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class SetNewPayPassTask  extends WebRequestTask {

	private static final long serialVersionUID = -5609122290832712098L;

	public SetNewPayPassTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}
	
	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/account/resetPayPassword", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// Nothing in the response is checked here.
		return webResponse;
		
	}
	
}
