/*
 * Fetches a product description with the fixed request from getRequest. handleResult hands back
 * the raw WebResponse, so every field lookup is left to the receiver.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class ProductIntroductionTask  extends WebRequestTask{

	public ProductIntroductionTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/product/productDesc", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// No fields are extracted or validated here.
		return webResponse;
	}
	
}
