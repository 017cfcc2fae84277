/*
 * Sends a registration request to registerForadAndroid, an endpoint separate from the
 * registerForAndroid one used by RegisterTask. The raw WebResponse is handed back unchanged.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

public class RegAndroidTask extends WebRequestTask {
	private static final long serialVersionUID = 3892303930749019954L;

	public RegAndroidTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "registerForadAndroid", true);
	}

	/**
	 * The caller inspects the response itself, because nothing here is extracted.
	 */
	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}

}
