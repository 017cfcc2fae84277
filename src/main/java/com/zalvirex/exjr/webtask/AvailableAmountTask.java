/*
 * Reads the account's available amount: getRequest targets the available-balance URL, and
 * handleResult pulls result.data.available out as a BigDecimal.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class AvailableAmountTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public AvailableAmountTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/account/available", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

		JSONObject json = webResponse.result;
			// Expects a reply shaped like {"data":{"available":"120.50"}}, which yields BigDecimal
			// 120.50; result must be non-null and hold a "data" object for these reads to succeed.
			JSONObject data = json.getJSONObject("data");
			return data.getBigDecimal("available");

	}

}
