/*
 * Sends one fixed request and hands the whole WebResponse back from handleResult. Nothing is
 * parsed, so the code that receives the result reads the answer from the response itself.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class ProductCanBuyTask extends WebRequestTask {

	private static final long serialVersionUID = -2645225083571221865L;

	public ProductCanBuyTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}
	
	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/product/isCanBuy", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// No field is extracted or checked here; the raw response is the result.
		return webResponse;
	}
	
}
