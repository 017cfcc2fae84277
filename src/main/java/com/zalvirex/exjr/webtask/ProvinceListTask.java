/*
 * Loads a list of provinces and maps each JSON entry to a Province built from its id, name and
 * code. handleResult reads data.list and keeps the server's order. A missing list gives an empty
 * list, but data itself must be present.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.model.Province;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListTask extends WebRequestTask {

	private static final long serialVersionUID = 3006601845617680534L;

	public ProvinceListTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/province/list", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse){
		List<Province> list = new ArrayList<Province>();
		// getJSONArray is called on data directly, so only the array, not data, can be absent.
		JSONArray array = webResponse.result.getJSONObject("data").getJSONArray("list");
		if(array!=null){
			for(int i =0;i <array.size();i++){
				// The cast requires every list element to be a JSON object.
				JSONObject o = (JSONObject)array.get(i);
				// id is read as an Integer, while name and code are read as strings.
				Province pi = new Province(o.getInteger("id"), o.getString("name"),o.getString("code"));
				list.add(pi);
			}
		}
		return list;
	}
	
}
