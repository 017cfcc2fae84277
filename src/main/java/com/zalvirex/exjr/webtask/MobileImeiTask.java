/*
 * Web task for the private activation endpoint under the ad path, returning the server reply
 * unchanged.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class MobileImeiTask extends WebRequestTask {

	public MobileImeiTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		// This endpoint sits under a different path prefix than the mobile endpoints the sibling
		// tasks call.
		return new WebRequest("https://www.lendingapp.example/ad/private/activation", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		// Returns the response itself, and no fields are extracted from it.
		return webResponse;
	}

}
