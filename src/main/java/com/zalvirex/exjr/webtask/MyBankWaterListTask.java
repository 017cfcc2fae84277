/*
 * Web task for the bank-water-list endpoint that gives back the unparsed response.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class MyBankWaterListTask extends WebRequestTask {
	private static final long serialVersionUID = -5496780057958895482L;

	public MyBankWaterListTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		// The constructor adds no state of its own and only forwards its arguments to
		// WebRequestTask.
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/myBankWaterList", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		// Any list parsing is left to the code that receives this response.
		return webResponse;
	}

}
