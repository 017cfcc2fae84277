/*
 * Loads the user's bank cards from userBankCard/listByChannelId and, in handleResult, maps each
 * entry of data.list to a ChoiceBankModel. The resulting List keeps server order and has one model
 * per array element.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.ChoiceBankModel;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MyBankCardListTask
 * @Description: 获取银行卡列表
 */
public class MyBankCardListTask extends WebRequestTask {
    /**
     * Serialization version id. Changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = -6011895232483436679L;

    public MyBankCardListTask(Context mContext, boolean showTipDialog, boolean showBack, String backText,
                              WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "userBankCard/listByChannelId", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {

        // The List is created before parsing, so an empty array yields an empty List rather than
        // null.
        List<ChoiceBankModel> list = new ArrayList<>();
        JSONObject json = webResponse.result;
        // Assumes the reply holds data with a list inside it. If either is missing, fastjson
        // returns null and the next dereference throws.
        JSONObject jsonObject = json.getJSONObject("data");
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i = 0; i < array.size(); i++) {
            // The cast requires every element to be a JSON object, and any other element type
            // throws ClassCastException.
            JSONObject cardJson = (JSONObject) array.get(i);
            // Seven fields come from the card JSON via getString, which gives null for a missing
            // key. The fifth and ninth arguments are always the empty string.
            ChoiceBankModel cbm = new ChoiceBankModel(cardJson.getString("bankCode"),
                    cardJson.getString("id"),
                    cardJson.getString("bankName"),
                    cardJson.getString("bankPicPath"),
                    "",
                    cardJson.getString("bankTimeLimit"),
                    cardJson.getString("bankDayLimit"),
                    cardJson.getString("bankCardNumber"),
                    "");
            list.add(cbm);
        }
        return list;
    }
}
