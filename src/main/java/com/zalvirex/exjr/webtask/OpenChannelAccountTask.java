/*
 * Web task for the open-product-account endpoint: it sends the request and returns the reply
 * unchanged.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class OpenChannelAccountTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	public OpenChannelAccountTask(Context mContext, boolean showDialog,
                                  boolean cancelAble, String dialogLoadingStr,
                                  WebRequestCallbackInfc mCallbackInfc) {
		// Only forwards its arguments, so all dialog and callback behaviour comes from
		// WebRequestTask.
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/account/openProductAccount", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// Whether the account was opened has to be read by the caller from this response.
		return webResponse;
	}

}
