/*
 * Requests city/list under Constants.QMMNetWorkBaseURL and converts result.data.list into a List
 * of City. Each array entry supplies id, name, code and provinceId, passed to the City constructor
 * in that order.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.City;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *@Desc 地市
 */
public class CityListTask extends WebRequestTask{

    public CityListTask(Context context, boolean hasDialog, boolean canCancle,
                        String msg, WebRequestCallbackInfc callbackInfc) {
        super(context, hasDialog, canCancle, msg, callbackInfc);
    }

    private static final long serialVersionUID = 3006601845617680534L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "city/list", true);
    }

    @Override
    public Object handleResult(WebResponse response) {

        List<City> cities = new ArrayList<City>();
        // Needs result with a data object; when the list key is absent, jsonArray is null and an
        // empty list comes back.
        JSONArray jsonArray = response.result.getJSONObject("data").getJSONArray("list");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                // id and provinceId are read as Integer, name and code as String; e.g.
                // {id:1,name:"A",code:"x",provinceId:2} becomes City(1, "A", "x", 2).
                City city = new City(object.getInteger("id"), object.getString("name"), object.getString("code"), object.getInteger("provinceId"));
                cities.add(city);
            }
        }

        return cities;
    }

}
