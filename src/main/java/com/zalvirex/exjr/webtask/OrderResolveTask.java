/*
 * Web task for the order-resolve endpoint that returns the server reply untouched.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class OrderResolveTask extends WebRequestTask {
	private static final long serialVersionUID = -7181744514929878213L;

	public OrderResolveTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		// Dialog and callback arguments pass straight to WebRequestTask.
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/orderResolve", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// No fields are pulled out, so the whole WebResponse is the result.
		return webResponse;
	}

}
