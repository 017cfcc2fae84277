/*
 * Requests the recommended product from the recommend endpoint and passes the whole WebResponse
 * back, so the caller reads the product fields.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 推荐产品
 */

public class RecommendedProductTask extends WebRequestTask {
	private static final long serialVersionUID = -8666705748246450458L;

	public RecommendedProductTask (Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "recommend", true);
	}

	/**
	 * No parsing happens here, so any change in the reply's shape is handled by the callback.
	 */
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}
	

}
