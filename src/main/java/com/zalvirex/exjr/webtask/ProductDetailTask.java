/*
 * Loads one product's information with a fixed request. handleResult does no parsing and returns
 * the WebResponse itself, so the receiver has to pick the fields it needs out of the result
 * object.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class ProductDetailTask extends WebRequestTask {
	
	private static final long serialVersionUID = -5075501110208307146L;

	public ProductDetailTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/product/productInfo", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// Returned as is, with no null or field checks.
		return webResponse;
		
	}

	
	
	
}
