/*
 * Loads provinces from province/list and converts each entry of data.list into a Province holding
 * the id, name and code. The result is a List that is empty when the server sends no list.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.Province;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public ProvinceListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "province/list", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		List<Province> list = new ArrayList<>();
		JSONArray array = webResponse.result.getJSONObject("data").getJSONArray("list");
		// A missing data.list leaves the returned list empty rather than null.
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				JSONObject o = (JSONObject) array.get(i);
				// The id is read with getInteger and handed straight to the Province constructor.
				// An entry without an id therefore depends on how that constructor takes a null.
				list.add(new Province(o.getInteger("id"), o.getString("name"), o.getString("code")));
			}
		}
		return list;
	}

}
