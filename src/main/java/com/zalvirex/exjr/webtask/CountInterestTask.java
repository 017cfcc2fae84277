/*
 * Requests the product countInterest URL through WebRequestTask and returns the WebResponse
 * unchanged, so any computed interest stays inside result for the receiver.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class CountInterestTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public CountInterestTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/product/countInterest", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		return  webResponse;

	}

}
