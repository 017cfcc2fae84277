/*
 * Shows the risk-control description and pictures for the product whose id the controller holds
 * under Attribute.PRO_ID. Resume, pull-to-refresh and the right title button each send
 * NetWorkManager.productWindControl with tag 0 and this view as the callback. onFinished puts
 * data.productRiskControl.riskControlDescription into the text view and rebuilds the picture
 * column from data.picUrls, keeping imageUrl in step with it. onException ends the pull indicator
 * and shows the error.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.PullToRefreshBase;
import com.zalvirex.exjr.widge.PullToRefreshScrollView;
import com.zalvirex.exjr.widge.SmartImageView;
import com.zalvirex.webmanager.NetWorkManager;

import java.util.ArrayList;
import java.util.List;

public class ProjectControlSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {
	private PullToRefreshScrollView mPullToRefreshScrollView;
	/**
	 * URLs of the pictures on screen, rebuilt in onFinished in the same order as the views in
	 * image_list. MyAdapter reads from this list.
	 */
	private List<String> imageUrl = new ArrayList<String>();
	private TextView priject_des;
	private LinearLayout image_list;
	/**
	 * Last product id read from the controller. When the attribute is null, the field keeps its
	 * old value and the request is still sent with it.
	 */
	private String proId;

	public ProjectControlSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.project_des, null);
		priject_des = (TextView) mView.findViewById(R.id.priject_des);
		image_list = (LinearLayout) mView.findViewById(R.id.image_list);
		mPullToRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pullT_refresh_rcroll_view);
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Re-reads the id on each pull, so a product chosen since the last load is used.
				if (getController().getAttribute(Attribute.PRO_ID) == null) {
					MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");
				} else {
					proId = (String) getController().getAttribute(Attribute.PRO_ID);
				}
				NetWorkManager.productWindControl(mCMMMainActivity, true, false,
						"正在加载数据", ProjectControlSubView.this, 0, proId);
			}
		});
	}

	@Override
	public void onResume() {
		// Loads after the base class resume has run, on every resume.
		super.onResume();
		if (getController().getAttribute(Attribute.PRO_ID) == null) {
			MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");
		} else {
			proId = (String) getController().getAttribute(Attribute.PRO_ID);
		}
		NetWorkManager.productWindControl(mCMMMainActivity, true, false, "正在加载数据",
				ProjectControlSubView.this, 0, proId);
	}

	@Override
	public String getTitleText() {
		return "风控措施";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleRightText() {
		return "刷新";
	}

	@Override
	public View.OnClickListener getTitleRightOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the stored proId without reading the controller attribute again.
				NetWorkManager.productWindControl(mCMMMainActivity, true, false,
						"正在加载数据", ProjectControlSubView.this, 0, proId);
			}
		};
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object resultObj, int requestTag) {
		WebResponse response = (WebResponse) resultObj;
		// Ends the pull indicator before the reply is parsed.
		mPullToRefreshScrollView.onRefreshComplete();
		// Old picture views are removed so that a reload replaces the pictures rather than adding
		// to them.
		image_list.removeAllViews();
		JSONObject obj = response.result.getJSONObject("data");
		JSONObject riskInfo = obj.getJSONObject("productRiskControl");
		JSONArray array = obj.getJSONArray("picUrls");
		// With no productRiskControl object in the reply, the previous description text stays.
		if (riskInfo != null) {
			priject_des.setText(riskInfo.getString("riskControlDescription"));
		}
		imageUrl.clear();
		// A missing picUrls array skips the loop, which leaves both image_list and imageUrl empty.
		for (int i = 0; array != null && i < array.size(); i++) {
			String url = array.getString(i);
			imageUrl.add(url);
			View view = View.inflate(mCMMMainActivity, R.layout.project_des_item, null);
			SmartImageView imageView = (SmartImageView) view.findViewById(R.id.image);
			imageView.setImageUrl(url);
			image_list.addView(view);
		}
	}

	/**
	 * Adapter over imageUrl that inflates one project_des_item row per URL, the same row layout
	 * onFinished uses.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imageUrl.size();
		}

		@Override
		public String getItem(int position) {
			return imageUrl.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(mCMMMainActivity, R.layout.project_des_item, null);
			SmartImageView imageView = (SmartImageView) view.findViewById(R.id.image);
			imageView.setImageUrl(getItem(position));
			return view;
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException ex, int requestTag) {
		// Stops the pull indicator on failure too, so it does not keep spinning.
		mPullToRefreshScrollView.onRefreshComplete();
		MyUtil.showSpecToast(mCMMMainActivity, ex.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException ex, int requestTag) {
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int requestTag) {
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object resultObj, int requestTag) {
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}
}
