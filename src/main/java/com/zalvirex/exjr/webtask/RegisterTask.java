/*
 * Sends the same fixed request as RegAndroidTask and returns the WebResponse unparsed, leaving the
 * receiver to read its fields.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class RegisterTask  extends WebRequestTask {

	private static final long serialVersionUID = 6643762906728501094L;

	public RegisterTask(Context mContext, boolean showDialog,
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
		// The response is returned as is.
		return webResponse;
		
	}

}
