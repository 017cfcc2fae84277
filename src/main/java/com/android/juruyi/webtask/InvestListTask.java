/*
 * Requests account/productAccountList under Constants.QMMNetWorkBaseURL and maps
 * result.data.productAccountList into AssetsListItem objects. Each JSON entry fills five public
 * fields by direct assignment, all read as strings, and the filled items come back in server
 * order.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.AssetsListItem;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *@Desc 投资列表
 */
public class InvestListTask extends WebRequestTask{

    public InvestListTask(Context context, boolean hasDialog, boolean canCancle,
                          String msg, WebRequestCallbackInfc callbackInfc) {
        super(context, hasDialog, canCancle, msg, callbackInfc);
    }

    private static final long serialVersionUID = 3006601845617680534L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "account/productAccountList", true);
    }

    @Override
    public Object handleResult(WebResponse response) {

        List<AssetsListItem> list = new ArrayList<AssetsListItem>();
        // Requires result and its data object; if productAccountList is missing, the loop is
        // skipped and an empty list is returned.
        JSONArray jsonArray = response.result.getJSONObject("data").getJSONArray("productAccountList");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                AssetsListItem item = new AssetsListItem();
                // Keys map as id to productAccountId, productName to proName, totalBuyAmount to
                // principal, totalEarnings to earn, and productId to productId; getString turns a
                // numeric 100.5 into "100.5", and a missing key leaves the field null.
                item.productAccountId = object.getString("id");
                item.proName = object.getString("productName");
                item.principal = object.getString("totalBuyAmount");
                item.earn = object.getString("totalEarnings");
                item.productId = object.getString("productId");
                list.add(item);
            }
        }

        return list;
    }
}
