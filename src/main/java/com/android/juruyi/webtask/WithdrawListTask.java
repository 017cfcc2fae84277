/*
 * Fetches withdrawal records and turns them into WithdrawItem models. Unlike the sibling tasks,
 * handleResult does not return the WebResponse. It walks result.data.list and returns a
 * List<WithdrawItem> in the server's order, which is what the result receiver gets.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.WithdrawItem;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现列表
 */
public class WithdrawListTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public WithdrawListTask(Context mContext, boolean showDialog, boolean cancelable, 
			String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelable, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "account/listWithdrawalRecord", true);
	}
	
	@Override
	public Object handleResult(WebResponse webResponse) {
		// The list starts empty, so a response without a list array yields an empty list rather
		// than null.
		List<WithdrawItem> list = new ArrayList<WithdrawItem>();
		JSONObject jsonData = webResponse.result.getJSONObject("data");
		JSONArray dataArray = jsonData.getJSONArray("list");
		// The null check covers a data object that has no "list" key.
		if(dataArray!=null) {
			for(int i=0;i<dataArray.size();i++) {
				JSONObject withdrawItem = (JSONObject)dataArray.get(i);
				// The fields are copied positionally into the WithdrawItem constructor: id,
				// applyTime, amount read as a float, and statusValue. A missing key gives null for
				// the strings.
				list.add(new WithdrawItem(withdrawItem.getString("id"), 
						withdrawItem.getString("applyTime"), 
						withdrawItem.getFloat("amount"), 
						withdrawItem.getString("statusValue")));
			}
		}
		return list;
	}
}
