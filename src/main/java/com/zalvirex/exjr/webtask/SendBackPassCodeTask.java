/*
 * Sends one fixed request and returns the raw WebResponse from handleResult. The receiver reads
 * the reply, since no field is parsed here.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class SendBackPassCodeTask extends WebRequestTask {

	private static final long serialVersionUID = 163318524007887541L;

	public SendBackPassCodeTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/resetLoginPasswordCode", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// No checks are made on the response before it is returned.
		return webResponse;
		
	}

}
