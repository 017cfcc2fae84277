/*
 * Web task for the more/dot endpoint that returns the raw WebResponse from handleResult.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class MoreDotInfoTask extends WebRequestTask {

	public MoreDotInfoTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		// All UI and callback options go straight to the WebRequestTask constructor, and no state
		// is added here.
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/more/dot", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		// Nothing is decoded here, so the caller has to inspect the response.
		return webResponse;
	}

}
