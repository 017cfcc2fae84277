/*
 * Requests the client version check URL through WebRequestTask and returns the WebResponse itself,
 * leaving any version data inside result or res unparsed.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class CheckClientVersionTask extends WebRequestTask {
	private static final long serialVersionUID = 7901768437357865833L;

	public CheckClientVersionTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/version/check",true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;

	}

}
