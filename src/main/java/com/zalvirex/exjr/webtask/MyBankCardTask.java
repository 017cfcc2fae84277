/*
 * Loads the user's full bank card list and turns each element of data.list into a ChoiceBankModel
 * in server order.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.model.ChoiceBankModel;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 获取我的银行卡
 *
 */
public class MyBankCardTask extends WebRequestTask {
	private static final long serialVersionUID = -6011895232483436679L;

	public MyBankCardTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/userBankCard/list", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		List<ChoiceBankModel> list = new ArrayList<ChoiceBankModel>();
		// The response must contain a data object holding a list array, since both are used below
		// without checks.
		JSONArray array = webResponse.result.getJSONObject("data").getJSONArray(
				"list");
		for (int i = 0; i < array.size(); i++) {
			// Each entry is cast to JSONObject, so a non-object element in the list would fail the
			// cast.
			JSONObject o = (JSONObject) array.get(i);
			// The arguments follow the constructor's positions: two slots get empty strings, and
			// the rest take the entry's string values, which are null where a key is absent.
			ChoiceBankModel cbm = new ChoiceBankModel(o.getString("bankCode"),
					o.getString("id"), o.getString("bankName"),
					o.getString("bankPicPath"), "",
					o.getString("bankTimeLimit"), o.getString("bankDayLimit"),
					o.getString("bankCardNumber"), "");
			list.add(cbm);

		}
		// An empty server list yields an empty list, not null.
		return list;

	}
}
