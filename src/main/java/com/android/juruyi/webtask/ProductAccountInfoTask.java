/*
 * Requests account/productAccount and hands back the untouched WebResponse, so callers pick the
 * account fields out of the reply themselves.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

public class ProductAccountInfoTask extends WebRequestTask {
	private static final long serialVersionUID = 3167961843193186207L;

	public ProductAccountInfoTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "account/productAccount", true);
	}


	/**
	 * The raw response is the result, and no fields are checked or converted here.
	 */
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}

}
