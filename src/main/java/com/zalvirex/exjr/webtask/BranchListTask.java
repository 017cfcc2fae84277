/*
 * Fetches bank branches from the branch query URL and turns result.data.list into a List of
 * BankBranch, each built from an entry's prcptcd and branchName strings.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.model.BankBranch;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class BranchListTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public BranchListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/bank/branchQuery", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {

        // The list is created before parsing, so a reply without a "list" array still returns an
        // empty list instead of null.
        List<BankBranch> list = new ArrayList<>();

        JSONObject json = webResponse.result;
        JSONObject data = json.getJSONObject("data");
        JSONArray array = data.getJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // Every element is cast to JSONObject; a two-entry array yields two BankBranch
                // objects in the same order.
                JSONObject o = (JSONObject) array.get(i);
                list.add(new BankBranch(o.getString("prcptcd"), o.getString("branchName")));
            }
        }
        return list;
	}

}
