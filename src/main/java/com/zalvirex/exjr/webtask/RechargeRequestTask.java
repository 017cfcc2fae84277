/*
 * Requests a recharge order and turns the reply into a PayOrder. handleResult takes the string in
 * data.param and parses it with fastjson into a PayOrder. If that fails, the stack trace is
 * printed and null is returned, so the receiver must check for null.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.llpay.PayOrder;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class RechargeRequestTask extends WebRequestTask {

	private static final long serialVersionUID = 3006601845617680534L;

	public RechargeRequestTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/account/rechargeRequest", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse){
		// This lookup sits outside the try block, but a null data object only fails at the
		// getString call inside it.
		JSONObject jsonObject = webResponse.result.getJSONObject("data");

		PayOrder payOrder = null;
		try{
			// A missing data object throws inside the try and is caught, leaving payOrder null,
			// and a parse failure ends the same way.
			payOrder = JSON.parseObject(jsonObject.getString("param"), PayOrder.class);
		}catch(Exception e){
			e.printStackTrace();
		}

		return payOrder;
	}
	
}
