/*
 * Fetches cities from the city list URL and turns result.data.list into a List of City, each built
 * from an entry's id, name, code and provinceId.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.model.City;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class CityListTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public CityListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/city/list", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
        // Created before parsing so a reply with no "list" array gives an empty list rather than
        // null.
        List<City> list = new ArrayList<>();
        JSONObject json = webResponse.result;
		JSONObject data = json.getJSONObject("data");
		JSONArray array = data.getJSONArray("list");

        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // Each element is cast to JSONObject; id and provinceId are read with getInteger
                // while name and code are read as strings, so
                // {"id":3,"name":"A","code":"c","provinceId":1} becomes City(3, "A", "c", 1).
                JSONObject o = (JSONObject) array.get(i);
                list.add(new City(o.getInteger("id"),o.getString("name"), o.getString("code"),o.getInteger("provinceId")));
            }
        }
        return list;
	}

}
