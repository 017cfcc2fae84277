/*
 * Loads the registration service agreement from agreement/registerAgreement and returns its text
 * as a string. The flow is the same as in the other agreement tasks, with only the endpoint
 * differing.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 注册服务协议
 */

public class RegisterAgreementTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	public RegisterAgreementTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "agreement/registerAgreement", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		// Only a missing data.agreement is mapped to an empty string; the data object itself has
		// to be present in the reply.
		JSONObject agreement = webResponse.result.getJSONObject("data").getJSONObject("agreement");
		return agreement==null?"": agreement.getString("agreementContent");
	}


}
