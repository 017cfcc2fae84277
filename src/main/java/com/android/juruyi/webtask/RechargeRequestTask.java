/*
 * Requests recharge order parameters from account/rechargeRequest and deserialises them into a
 * PayOrder. A PayOrder is returned, or null when the parameters cannot be parsed, so callers must
 * check for null.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.llpay.PayOrder;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 查看订单信息 - LianLianPay
 *
 */

public class RechargeRequestTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public RechargeRequestTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "account/rechargeRequest", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		// Only data needs to exist outside the try; every later step that can fail is inside it.
		JSONObject jsonObject = webResponse.result.getJSONObject("data");
		PayOrder payOrder = null;
		// data.param is a JSON string nested inside the reply, so it is parsed a second time into
		// PayOrder. Any exception, including a null data object or a malformed param, is printed
		// and the result stays null.
		try {
			payOrder = JSON.parseObject(jsonObject.getString("param"), PayOrder.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payOrder;
	}

}
