/*
 * Loads the user's product accounts and maps each entry of result.data.productAccountList to an
 * AssetsListItem, returning them as a List in server order.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.model.AssetsListItem;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class InvestListTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public InvestListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/account/productAccountList", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

        // Starts empty, so a missing productAccountList array gives an empty list rather than
        // null.
        List<AssetsListItem> items = new ArrayList<>();
        JSONObject json = webResponse.result;
            JSONObject data = json.getJSONObject("data");
            JSONArray array = data.getJSONArray("productAccountList");
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject o = (JSONObject) array.get(i);
                    // Every field, including totalBuyAmount and totalEarnings, is read with
                    // getString, so amounts stay as text; an entry like
                    // {"id":7,"totalBuyAmount":1000} gives productAccountId "7" and principal
                    // "1000".
                    AssetsListItem item = new AssetsListItem();
                    item.productAccountId = o.getString("id");
                    item.proName = o.getString("productName");
                    item.principal = o.getString("totalBuyAmount");
                    item.earn = o.getString("totalEarnings");
                    item.productId = o.getString("productId");
                    items.add(item);
                }
            }
		return items;
	}

}
