/*
 * Sends a request to the product buy URL through WebRequestTask, and handleResult returns the
 * WebResponse unchanged so the purchase outcome stays in its fields.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/*
 * 投资
 */
public class BuyTask extends WebRequestTask {
	private static final long serialVersionUID = 279034220519252962L;

	public BuyTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/product/buy", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		return webResponse;

	}

}
