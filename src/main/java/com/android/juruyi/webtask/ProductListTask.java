/*
 * Loads the product list from product/list and builds one ProductItem per entry of data.list.
 * Display strings come from ProductUtil, and a few numeric fields are set after construction
 * depending on the product channel. A missing list yields an empty List rather than null, so
 * callers can iterate the result directly.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.ProductItem;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.ProductUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductListTask extends WebRequestTask {
    private static final long serialVersionUID = 3006601845617680534L;

    public ProductListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
                           WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "product/list", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        List<ProductItem> list = new ArrayList<>();
        JSONObject obj = webResponse.result;
        JSONObject data = obj.getJSONObject("data");
        JSONArray array = data.getJSONArray("list");
        // Skipping the loop when data.list is absent leaves the list empty instead of failing.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject o = (JSONObject) array.get(i);
                // The rate text and sale-progress text are computed from the whole entry by
                // ProductUtil. The progress value becomes a string by concatenation with an empty
                // string, so a value such as 35 becomes "35".
                String productRateString = ProductUtil.getProductInterestString(o);
                String salteRatioString = "" + ProductUtil.getSaleProcess(o);
                // remainingAmount falls back to 0 when the key is absent. This avoids unboxing a
                // null Long; the ternary widens 0 to a long.
                ProductItem pi = new ProductItem(o.getString("id")
                        , o.getString("productName")
                        , productRateString
                        , o.getString("maturityDuration")
                        , o.getString("totalBuyNumber")
                        , o.getFloat("minAmount")
                        , salteRatioString
                        , !o.containsKey("remainingAmount") ? 0 : o.getLong("remainingAmount")
                        , true,
                        o.getString("cornerType"));
                // productChannelId is unboxed into an int, so every entry must carry this field.
                int productChannelId = o.getInteger("productChannelId");
                pi.productChannelId = productChannelId;
                // Only channel 2 has copies-based fields. minAmount is read again here with
                // getInteger and replaces the float value passed to the constructor, so for a
                // minAmount of 100.5 the stored value becomes the integer form.
                if (productChannelId == 2) {
                    pi.totalCopies = o.getInteger("totalCopies");
                    pi.baseAmount = o.getFloat("baseAmount");
                    pi.minAmount = o.getInteger("minAmount");
                    pi.maxAmount = o.getInteger("maxAmount");
                }
                // Missing interest fields default to 0, so an entry without awardInterest still
                // gets a numeric value instead of null.
                Float normail =  o.getFloat("normalInterest");
                Float award =  o.getFloat("awardInterest");
				pi.normalInterest = normail != null?normail:0d;
                pi.awardInterest = award != null?award:0d;
                list.add(pi);
            }
        }
        return list;
    }
}
