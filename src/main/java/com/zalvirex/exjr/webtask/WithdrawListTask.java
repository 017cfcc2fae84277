/*
 * Fetches the account's withdrawal records through the WebRequestTask base class. It turns the
 * JSON reply into a list of WithdrawItem objects, one per entry, so callers get typed records
 * instead of the raw response.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.model.WithdrawItem;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现列表
 */
public class WithdrawListTask extends WebRequestTask {
    private static final long serialVersionUID = 3006601845617680534L;

    public WithdrawListTask(Context mContext, boolean showFailDialog, boolean cancelAble, String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showFailDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest("https://www.lending-platform.example/mobile/account/listWithdrawalRecord", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        List<WithdrawItem> withdrawItems = new ArrayList<>();
        // Precondition: the reply must hold a "data" object. Only the "list" inside it may be
        // absent.
        JSONObject data = webResponse.result.getJSONObject("data");
        JSONArray dataList = data.getJSONArray("list");
        // A missing list gives an empty list, not null, so callers can iterate without a null
        // check.
        if (dataList!=null){
            for (int i = 0; i < dataList.size(); i++) {
                JSONObject item = (JSONObject) dataList.get(i);
                // Arguments follow the WithdrawItem constructor order: id, applyTime, amount and
                // statusValue. The amount is read as a float, so a value such as "12.50" becomes
                // 12.5f.
                WithdrawItem e = new WithdrawItem(item.getString("id"),item.getString("applyTime"),item.getFloat("amount"),item.getString("statusValue"));
                withdrawItems.add(e);
            }
        }
        return withdrawItems;
    }
}
