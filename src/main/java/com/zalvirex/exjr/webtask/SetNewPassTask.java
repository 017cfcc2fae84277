/*
 * Sends one fixed request on an account path and hands back the raw WebResponse, so the receiver
 * decides what the reply means.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class SetNewPassTask  extends WebRequestTask {

	private static final long serialVersionUID = 6708134859818836446L;

	public SetNewPassTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}
	
	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/account/resetLoginPassword", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// The response is returned unchanged.
		return webResponse;
		
	}
	
}
