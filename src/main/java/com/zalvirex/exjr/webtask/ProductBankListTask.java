/*
 * Fetches a list of banks and turns each JSON entry into a ChoiceBankModel. getRequest supplies a
 * fixed request, and handleResult reads data.list from the response and builds a new list in the
 * order the server sent it.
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

public class ProductBankListTask extends WebRequestTask {

	private static final long serialVersionUID = -7219743716403597644L;

	public ProductBankListTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/bank/listByProductChannel", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse){
		List<ChoiceBankModel> list = new ArrayList<ChoiceBankModel>();
		// Requires both data and data.list in the response, because size is called on the array
		// with no null check.
		JSONArray array = webResponse.result.getJSONObject("data").getJSONArray("list");
		for(int i =0;i <array.size();i++){
			// Each element is cast to JSONObject, so every list entry must be an object.
			JSONObject o = (JSONObject)array.get(i);
			// Every field is read as a string. The fifth and last arguments are always empty
			// strings and the eighth is always null, whatever the response holds.
			ChoiceBankModel cbm = new ChoiceBankModel(o.getString("bankCode"), o.getString("id"), o.getString("bankName"),
					o.getString("bankPicPath"),"", o.getString("bankTimeLimit"), 
					o.getString("bankDayLimit"), null, "");
			list.add(cbm);
		}
		return list;
	}
	
}
