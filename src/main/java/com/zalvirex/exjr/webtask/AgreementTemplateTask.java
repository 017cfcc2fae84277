/*
 * Requests the product agreement template URL and returns the WebResponse unchanged, so any
 * template content stays inside result or res for the receiver to read.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class AgreementTemplateTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	public AgreementTemplateTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/product/productAgreementTemplate",true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}

}
