/*
 * Web task for the order list endpoint whose result handler produces no value.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class MyOrderListTask extends WebRequestTask {
	/**
	 * Pinned serialization id for this task class.
	 */
	private static final long serialVersionUID = 4333779855293865555L;

	public MyOrderListTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/myOrderList", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// Returns null for every response, so no order data comes out of this method.
		return null;
	}

}
