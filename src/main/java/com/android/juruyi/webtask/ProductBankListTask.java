/*
 * Gets the banks usable for recharge from bank/listByProductChannel and turns each entry of
 * data.list into a ChoiceBankModel. The result is a List in the same order as the server's array.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.ChoiceBankModel;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取充值银行卡列表
 *
 */
public class ProductBankListTask extends WebRequestTask {
	private static final long serialVersionUID = -7219743716403597644L;

	public ProductBankListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "bank/listByProductChannel", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		List<ChoiceBankModel> list = new ArrayList<>();
		// Unlike the other list tasks here, there is no null check on the array, so data.list must
		// be present for the loop to run.
		JSONArray array = webResponse.result.getJSONObject("data").getJSONArray("list");
		for (int i = 0; i < array.size(); i++) {
			JSONObject o = (JSONObject) array.get(i);
			// Each JSON entry maps field by field into one ChoiceBankModel. Two string positions
			// are filled with empty strings and one position with null, because the reply offers
			// no values for them.
			ChoiceBankModel cbm = new ChoiceBankModel(o.getString("bankCode"), o.getString("id"), o.getString("bankName"), o.getString("bankPicPath"), "", o.getString("bankTimeLimit"), o.getString("bankDayLimit"), null, "");
			list.add(cbm);
		}
		return list;
	}
}
