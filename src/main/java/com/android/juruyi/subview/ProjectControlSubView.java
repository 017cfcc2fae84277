/*
 * Shows the risk-control description and pictures of the product whose id is stored under
 * Attribute.PRO_ID on the controller. The same productWindControl request, tag 0, is sent from
 * onResume, from pull-down refresh and from the title-bar refresh button, and onFinished rebuilds
 * the screen from the response each time. onResume and the pull-down handler re-read the id into
 * proId; the refresh button reuses whatever proId already holds.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.PullToRefreshBase;
import com.android.juruyi.widge.PullToRefreshScrollView;
import com.android.juruyi.widge.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public class ProjectControlSubView extends BaseSubView implements
		WebRequestTask.WebRequestCallbackInfc {
	private TextView priject_des;
	private LinearLayout image_list;
	/**
	 * Copy of the picture URLs last shown, cleared and refilled in onFinished; MyAdapter reads
	 * from it.
	 */
	private List<String> imageUrl = new ArrayList<String>();
	private String proId;
	private PullToRefreshScrollView mPullToRefreshScrollView;
	public ProjectControlSubView(CMMMainActivity activity) {
		super(activity);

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
				// With no id stored, a toast is shown but the request below still goes out with
				// the earlier proId, which is null if none was ever read.
				if (getController().getAttribute(Attribute.PRO_ID) == null) {
					MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");
				} else {
					proId = (String) getController().getAttribute(
							Attribute.PRO_ID);
				}
				NetWorkManager.productWindControl(mCMMMainActivity, true, false,
						"正在加载数据", ProjectControlSubView.this, 0,
						proId);				
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same id check as the pull-down handler; the request is sent either way.
		if (getController().getAttribute(Attribute.PRO_ID) == null) {

			MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");

		} else {
			proId = (String) getController().getAttribute(Attribute.PRO_ID);
		}

		NetWorkManager.productWindControl(mCMMMainActivity, true,
				false, "正在加载数据", this, 0, proId);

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
				// Uses the proId cached by the last onResume or pull-down rather than reading the
				// attribute again.
				NetWorkManager.productWindControl(mCMMMainActivity, true,
						false, "正在加载数据", ProjectControlSubView.this, 0,
						proId);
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
	public void onFinished(WebRequestTask wtk, Object result, int tag) {
		WebResponse wRespose = (WebResponse) result;
		// Ends the pull-down spinner and drops the old picture rows first, so a repeated load
		// replaces them rather than adding duplicates.
		mPullToRefreshScrollView.onRefreshComplete();
		image_list.removeAllViews();
		JSONObject productRiskContol = null;
		// Expected shape: result.data holds productRiskControl, whose riskControlDescription fills
		// the text, and picUrls, an array of image URLs.
		JSONObject data = wRespose.result.getJSONObject("data");
		productRiskContol = data.getJSONObject("productRiskControl");
		JSONArray picUrls = data.getJSONArray("picUrls");
		// Without productRiskControl the description from the previous load stays on screen.
		if (productRiskContol != null) {
			priject_des.setText(productRiskContol
					.getString("riskControlDescription"));
		}
		imageUrl.clear();
		// A null picUrls skips the loop and leaves no pictures; otherwise each URL gets one
		// inflated row whose SmartImageView loads it.
		for (int i = 0; picUrls != null && i < picUrls.size(); i++) {
			String imgurl = picUrls.getString(i);
			imageUrl.add(imgurl);
			View view = View.inflate(mCMMMainActivity, R.layout.project_des_item,
					null);	
			SmartImageView photo = (SmartImageView) view
					.findViewById(R.id.image);
			photo.setImageUrl(imgurl);
			image_list.addView(view);
		}

	}

	@Override
	public void onException(WebRequestTask wtk, WebException exp, int tag) {
		// Stops the pull-down spinner and shows the error's msg text; onCommenException routes
		// here as well.
		mPullToRefreshScrollView.onRefreshComplete();
		MyUtil.showSpecToast(mCMMMainActivity, exp.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException result,
			int tag) {
		onException(wtk, result, tag);
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object obj, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	/**
	 * Adapter over imageUrl that returns one freshly inflated picture row per URL, the same row
	 * layout that onFinished builds by hand.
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
			View view = View.inflate(mCMMMainActivity, R.layout.project_des_item,
					null);
			SmartImageView photo = (SmartImageView) view
					.findViewById(R.id.image);
			photo.setImageUrl(getItem(position));
			return view;
		}
	}

}
