/*
 * Sends a request to the addWithoutPrcptcd bank card URL through WebRequestTask and returns the
 * WebResponse unchanged from handleResult.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class BankBindTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public BankBindTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/bankCard/addWithoutPrcptcd", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		return  webResponse;

	}

}
