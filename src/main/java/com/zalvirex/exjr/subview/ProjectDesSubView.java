/*
 * Shows the project introduction for the product whose id the controller holds under
 * Attribute.PRO_ID: a description, a title and a mortgage note, followed by a column of pictures.
 * Resume, pull-to-refresh and the right title button each send NetWorkManager.productIntroduction
 * with tag 0 and this view as the callback. onFinished fills the three text views from
 * data.productInfo and rebuilds the picture column from data.picUrls. onException ends the pull
 * indicator and shows the error.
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

public class ProjectDesSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {
	private PullToRefreshScrollView mPullToRefreshScrollView;
	/**
	 * Picture URLs matching the views added to image_list. The list is replaced only when the
	 * reply carries at least one URL.
	 */
	private List<String> imageUrl = new ArrayList<String>();
	private TextView project_des;
	private TextView control_type;
	private TextView img_des;
	private LinearLayout image_list;
	/**
	 * Last id read from the controller. A null attribute keeps the previous value, which is still
	 * null if no id has been read yet.
	 */
	String proId = null;

	public ProjectDesSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.project_des_, null);
		project_des = (TextView) mView.findViewById(R.id.project_des);
		control_type = (TextView) mView.findViewById(R.id.control_type);
		img_des = (TextView) mView.findViewById(R.id.img_des);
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
				NetWorkManager.productIntroduction(mCMMMainActivity, true, false,
						"正在加载数据", ProjectDesSubView.this, 0, proId);
			}
		});
	}

	@Override
	public String getTitleText() {
		return "项目说明";
	}

	@Override
	public void onResume() {
		if (getController().getAttribute(Attribute.PRO_ID) == null) {
			MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");
		} else {
			proId = (String) getController().getAttribute(Attribute.PRO_ID);
		}
		// Sent before super.onResume, with whatever proId holds after the check above.
		NetWorkManager.productIntroduction(mCMMMainActivity, true, false, "正在加载数据",
				ProjectDesSubView.this, 0, proId);

		super.onResume();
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
	public View.OnClickListener getTitleRightOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the stored proId without checking the controller attribute again.
				NetWorkManager.productIntroduction(mCMMMainActivity, true, false,
						"正在加载数据", ProjectDesSubView.this, 0, proId);
			}
		};
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

	@Override
	public String getTitleRightText() {
		return "刷新";
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object resultObj, int requestTag) {
		WebResponse response = (WebResponse) resultObj;
		mPullToRefreshScrollView.onRefreshComplete();
		// All picture views are removed before parsing, so even a reply without pictures empties
		// the column.
		image_list.removeAllViews();
		JSONObject obj = response.result.getJSONObject("data");
		JSONObject productInfo = obj.getJSONObject("productInfo");
		// Without a productInfo object, the three text views keep their previous text.
		if (productInfo != null) {
			project_des.setText(productInfo.getString("desciption"));
			control_type.setText(productInfo.getString("desciptionTitle"));
			img_des.setText(productInfo.getString("mortgageDesc"));
		}
		JSONArray imagesURLs = obj.getJSONArray("picUrls");
		// Missing or empty picUrls skips this block. In that case imageUrl keeps the previous
		// URLs, even though image_list is now empty.
		if (imagesURLs != null && imagesURLs.size() != 0) {
			imageUrl.clear();
			for (int i = 0; i < imagesURLs.size(); i++) {
				String url = imagesURLs.getString(i);
				imageUrl.add(url);
				View view = View.inflate(mCMMMainActivity, R.layout.project_des_item, null);
				SmartImageView imageView = (SmartImageView) view.findViewById(R.id.image);
				imageView.setImageUrl(url);
				image_list.addView(view);
			}
		}
	}

	/**
	 * Adapter over imageUrl that inflates one project_des_item row per URL, matching the rows that
	 * onFinished adds.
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
		// Stops the pull indicator on failure too, then shows the error text from the exception.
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
