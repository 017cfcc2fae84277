/*
 * Screen section that inflates a fixed layout, returns a fixed title and implements the web
 * request callback interface with mostly empty handlers. Only onFinished does work: it casts the
 * result to a WebResponse, reads the "data" object from its result JSON and logs it under the tag
 * "indextag".
 */
package com.android.juruyi.subview;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

public class XSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {
	public XSubView(CMMMainActivity c) {
		super(c);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.ceshi_subview, null);

	}

	@Override
	public String getTitleText() {
		return "测试";
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object r, int tag) {

	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object r, int tag) {
		// The cast assumes r is a WebResponse; any other object throws ClassCastException here.
		WebResponse responst = (WebResponse) r;
		JSONObject nowAvailable = responst.result.getJSONObject("data");
		nowAvailable.getJSONArray("list");
		Log.d("indextag","---------------------"+nowAvailable);
	}

	@Override
	public com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc getCallback() {
		// Returns null rather than this object, so a caller asking this view for its callback gets
		// none.
		return null;
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}
}
