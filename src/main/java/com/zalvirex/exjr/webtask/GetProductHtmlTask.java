/*
 * Sends a request to the getProductHtml URL through WebRequestTask, and the constructor forwards
 * the context, dialog settings and callback unchanged.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class GetProductHtmlTask extends WebRequestTask {
	private static final long serialVersionUID = -6319750315702921394L;

	public GetProductHtmlTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/getProductHtml", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return null;

	}

}
