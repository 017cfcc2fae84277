/*
 * Loads bank cards from the channel-filtered card list endpoint and maps every element of
 * data.list to a ChoiceBankModel.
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
 * 根据渠道英文简称获取银行卡列表
 */

public class MyBankCardListTask extends WebRequestTask {
	private static final long serialVersionUID = -6011895232483436679L;

	public MyBankCardListTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/userBankCard/listByChannelId", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		// Filled in index order, so the result keeps the order of data.list.
		List<ChoiceBankModel> list = new ArrayList<ChoiceBankModel>();
		// data.list must be present in the response, because array.size() is called on it below
		// without a null check.
		JSONArray array = webResponse.result.getJSONObject("data").getJSONArray(
				"list");
		for (int i = 0; i < array.size(); i++) {
			// Each element is cast, so every entry in the list must be a JSON object.
			JSONObject o = (JSONObject) array.get(i);
			// The constructor is positional. The fifth and ninth arguments are fixed empty
			// strings, and the others are copied as strings from bankCode, id, bankName,
			// bankPicPath, bankTimeLimit, bankDayLimit and bankCardNumber, in that order.
			ChoiceBankModel cbm = new ChoiceBankModel(o.getString("bankCode"),
					o.getString("id"), o.getString("bankName"),
					o.getString("bankPicPath"), "",
					o.getString("bankTimeLimit"), o.getString("bankDayLimit"),
					o.getString("bankCardNumber"), "");
			list.add(cbm);

		}
		return list;

	}
}
