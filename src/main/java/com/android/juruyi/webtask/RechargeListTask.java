/*
 * Fetches the user's recharge history from account/listRechargeRecord and maps each entry of
 * data.list to a RechargeItem. The result is a List in the server's order, and it is empty when no
 * list is returned.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.RechargeItem;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 *
 */
public class RechargeListTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public RechargeListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "account/listRechargeRecord", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		List<RechargeItem> list = new ArrayList<>();
		JSONArray array = webResponse.result.getJSONObject("data").getJSONArray("list");
		// If data.list is absent the loop is skipped, and callers get an empty list.
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				JSONObject o = (JSONObject) array.get(i);
				// Each record keeps its id, creation time, amount and statusValue. The amount is
				// read with getFloat, so it stays a float and is not formatted here.
				list.add(new RechargeItem(o.getString("id"), o.getString("createTime"), o.getFloat("amount"),o.getString("statusValue")));
			}
		}
		return list;
	}
	
}
