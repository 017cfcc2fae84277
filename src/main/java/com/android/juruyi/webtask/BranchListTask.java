/*
 * Queries bank/branchQuery under Constants.QMMNetWorkBaseURL and turns the reply into a List of
 * BankBranch. handleResult walks result.data.list and builds one BankBranch per entry from its
 * prcptcd and branchName strings.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.model.BankBranch;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行支行列表
 */
public class BranchListTask extends WebRequestTask {

	public BranchListTask(Context mContext, boolean isShowPD,
			boolean isCancelAble, String pdStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
	}

	private static final long serialVersionUID = 3006601845617680534L;

	@Override
	protected WebRequest getRequest() {
		return new WebRequest(Constants.QMMNetWorkBaseURL + "bank/branchQuery", true);
	}

	@Override
	public Object handleResult(WebResponse response) {

		List<BankBranch> branches = new ArrayList<BankBranch>();
		// Requires result to be set and to contain a data object; when the list key is absent,
		// jsonArray is null and an empty list is returned.
		JSONArray jsonArray = response.result.getJSONObject("data").getJSONArray("list");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				// Each entry must be a JSON object for this cast; output keeps the server order,
				// e.g. three entries give a three-item list.
				JSONObject object = (JSONObject) jsonArray.get(i);
				BankBranch branch = new BankBranch(object.getString("prcptcd"), object.getString("branchName"));
				branches.add(branch);
			}
		}

		return branches;
	}

}
