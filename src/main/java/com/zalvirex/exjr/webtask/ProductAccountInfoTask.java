/*
 * Web task for the product account endpoint that returns the unparsed response for the caller to
 * read.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/**
*获取产品账户信息
*/
public class ProductAccountInfoTask extends WebRequestTask {
	private static final long serialVersionUID = 3167961843193186207L;

	public ProductAccountInfoTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		// The constructor adds nothing, and every option is handled by WebRequestTask.
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/account/productAccount", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// Returned unchanged, and no account fields are extracted here.
		return webResponse;
	}

}
