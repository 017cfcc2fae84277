/*
 * Sends a request to the checkPayPass URL through WebRequestTask, with a constructor that only
 * forwards the context, dialog options and callback.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class CheckPayPassTask extends WebRequestTask {
	private static final long serialVersionUID = -3029058361799386696L;

	public CheckPayPassTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/checkPayPass", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return null;
	}

}
