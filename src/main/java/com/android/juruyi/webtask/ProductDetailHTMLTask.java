/*
 * Requests product/detailProduct and returns the raw WebResponse, leaving the caller to read the
 * detail content from it.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

public class ProductDetailHTMLTask extends WebRequestTask {

	public ProductDetailHTMLTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "product/detailProduct", true);
	}

	/**
	 * No parsing happens here; the callback receives the response object itself.
	 */
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}
}
