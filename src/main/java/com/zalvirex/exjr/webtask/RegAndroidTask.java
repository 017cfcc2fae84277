/*
 * Sends one fixed request and returns the raw WebResponse. RegisterTask targets the same endpoint
 * and also returns the raw response, so the two differ only in class and serialVersionUID.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class RegAndroidTask  extends WebRequestTask {

	private static final long serialVersionUID = 3892303930749019954L;

	public RegAndroidTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/registerForAndroid", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// The receiver reads any result fields from this response.
		return webResponse;
		
	}

}
