/*
 * Fetches the message/list endpoint and, in handleResult, turns the reply into a List of
 * MessageCenterListModel. It walks result, then data, then list, and builds one model per array
 * entry in server order.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.MessageCenterListModel;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MsgListTask
 */
public class MsgListTask extends WebRequestTask {
    private static final long serialVersionUID = 3147377076762412642L;

    public MsgListTask(Context mContext, boolean showTipDialog, boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "message/list", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        // Expects the shape {data:{list:[...]}}. If data or list is absent, fastjson returns null
        // and the following call throws.
        JSONObject json = webResponse.result;
        JSONObject jsonO = json.getJSONObject("data");
        JSONArray array = jsonO.getJSONArray("list");
        List<MessageCenterListModel> list = new ArrayList<MessageCenterListModel>();
        // For example, two entries give a List of size two in the same order. An empty array gives
        // an empty List, not null.
        for (int i = 0; i < array.size(); i++) {
            // The second argument is always null. Since getString converts values to text, a
            // numeric id of 12 arrives as "12", and a missing key gives null.
            MessageCenterListModel mcl = new MessageCenterListModel(array.getJSONObject(i).getString("id"),
                    null, array.getJSONObject(i).getString("createTime"),
                    array.getJSONObject(i).getString("messageContent"),
                    array.getJSONObject(i).getString("messageType"));
            list.add(mcl);
        }
        return list;
    }
}
