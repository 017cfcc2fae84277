/*
 * Web task for the mobile-registered check endpoint that hands the raw WebResponse back as its
 * result.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class IsRegisteredTask extends WebRequestTask {
	private static final long serialVersionUID = 7093434591471232417L;

	public IsRegisteredTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		// Dialog visibility, cancelability, loading text and callback are forwarded unchanged to
		// WebRequestTask.
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/mobileRegistered", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		// No parsing happens here, so callers read what they need from the response themselves.
		return webResponse;
	}

}
