/*
 * Requests product detail content through the fixed request built in getRequest. handleResult
 * returns the WebResponse untouched and leaves all field lookup to the code that receives it.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/**
 * 产品详情页
 *
 */
public class ProductDetailHTMLTask extends WebRequestTask {

	public ProductDetailHTMLTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/product/detailProduct", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// The receiver gets the full response object, not a field taken from it.
		return webResponse;
	}
	
}
