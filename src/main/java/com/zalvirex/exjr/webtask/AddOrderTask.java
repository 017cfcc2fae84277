/*
 * Sends a request to the add-order URL through WebRequestTask, passing the constructor's context,
 * dialog settings and callback straight to the superclass.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class AddOrderTask extends WebRequestTask {
	private static final long serialVersionUID = -5728016403595721811L;

	public AddOrderTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/addOrder", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return null;

	}

}
