/*
 * Web task for the order detail endpoint whose handler returns null instead of any detail data.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class OrderDetailTask extends WebRequestTask {
	/**
	 * Pinned serialization id for this task class.
	 */
	private static final long serialVersionUID = 6233063960610819265L;

	public OrderDetailTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/orderDetail", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// The response argument is ignored entirely.
		return null;
	}

}
