/*
 * Fetches recharge records and turns each JSON entry into a RechargeItem with its id, creation
 * time, amount and status text. A new list is built on each call, in server order. A missing list
 * gives an empty result, while data must be present.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.model.RechargeItem;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class RechargeListTask extends WebRequestTask {

	private static final long serialVersionUID = 3006601845617680534L;

	public RechargeListTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/account/listRechargeRecord", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse){
		List<RechargeItem> list = new ArrayList<RechargeItem>();
		// Only the array is null-checked; a missing data object throws here.
		JSONArray array = webResponse.result.getJSONObject("data").getJSONArray("list");
		if(array!=null){
			for(int i =0;i <array.size();i++){
				JSONObject o = (JSONObject)array.get(i);
				// amount goes in as a float and the other three fields as strings.
				RechargeItem ci = new RechargeItem(o.getString("id"), o.getString("createTime"), o.getFloat("amount"), o.getString("statusValue"));
				list.add(ci);
			}
		}
		return list;
	}
	
}
