/*
 * Fetches the message-center list and converts each JSON entry of data.list into a
 * MessageCenterListModel, keeping the server's order.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.model.MessageCenterListModel;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class MsgListTask extends WebRequestTask {
	private static final long serialVersionUID = 3147377076762412642L;

	public MsgListTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.lendingapp.example/mobile/message/list", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		// Reads result.data.list. A missing list key gives null here, and the check below turns
		// that into an empty result.
		JSONArray array = webResponse.result.getJSONObject("data").getJSONArray(
				"list");
		List<MessageCenterListModel> list = new ArrayList<MessageCenterListModel>();
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				JSONObject o = array.getJSONObject(i);
				// The second constructor argument is always null. The id, createTime,
				// messageContent and messageType values are copied from the entry as strings, and
				// a missing key becomes null.
				MessageCenterListModel mcl = new MessageCenterListModel(
						o.getString("id"), null, o.getString("createTime"),
						o.getString("messageContent"),
						o.getString("messageType"));
				list.add(mcl);
			}
		}
		// The returned list is never null: with an empty or absent list the caller gets an empty
		// ArrayList.
		return list;
	}

}
