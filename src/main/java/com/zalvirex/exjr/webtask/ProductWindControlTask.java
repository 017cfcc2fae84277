/*
 * Issues one fixed request and returns the raw WebResponse from handleResult without reading any
 * field, so the receiver parses the result.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class ProductWindControlTask  extends WebRequestTask{

	public ProductWindControlTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/product/productRisk", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// Nothing here looks inside the response.
		return webResponse;
	}
	
}
