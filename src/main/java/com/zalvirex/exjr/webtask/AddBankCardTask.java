/*
 * Sends a request to the add-bank-card URL through WebRequestTask, and the constructor forwards
 * the context, dialog options and callback unchanged.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class AddBankCardTask extends WebRequestTask {
	private static final long serialVersionUID = 3167961843193186207L;

	public AddBankCardTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/addBankCard", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return null;

	}

}
