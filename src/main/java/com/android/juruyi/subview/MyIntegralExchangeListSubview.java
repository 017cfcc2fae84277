/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more. onRefresh
 * resets the page counter, and loadNextPage increments it before each request, so the first
 * request is for page 1. onFinished appends each page to the shared jsonArray, and the adapter
 * reads its rows from there. The first page clears earlier rows, a page shorter than
 * Constants.COMMON_PAGE_SIZE turns off load-more, and a failed request steps the counter back.
 * Loading starts once from initView; onResume does not reload.
 */
package com.android.juruyi.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.NewXListView;

public class MyIntegralExchangeListSubview extends BaseSubView implements WebRequestCallbackInfc, NewXListView.IXListViewListener {
	/**
	 * Null until onRefresh first sets it to 0; afterwards it holds the page number of the most
	 * recent request.
	 */
	private Integer pageNumber;//当前页码
	/**
	 * All records loaded so far, across pages; it is the adapter's only data source.
	 */
	private JSONArray jsonArray;
	private MyAdapter dataAdapter;
	private NewXListView listView;
	private ImageView empty_view;
	View header;
	public MyIntegralExchangeListSubview(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.my_integral_exchange_list, null);
		empty_view = (ImageView) mView.findViewById(R.id.empty_view);
		listView = (NewXListView) mView.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		header = View.inflate(mCMMMainActivity, R.layout.intgeral_exchange_list_header, null);
		// The header is added before setAdapter, and onFinished hides it when there are no
		// records.
		listView.addHeaderView(header);
		jsonArray = new JSONArray();
		dataAdapter = new MyAdapter();
		listView.setAdapter(dataAdapter);
		onRefresh();
	}

	@Override
	public String getTitleText() {
		return "积分兑换记录";
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				getController().pop();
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
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		WebResponse response = (WebResponse) o;
		JSONArray array = response.result.getJSONObject("data").getJSONArray("list");
		if (array == null) {
			array = new JSONArray();
	    }
		// Page 1 means a refresh, so the old rows are dropped before the new page is appended.
		if (pageNumber == 1){
			jsonArray.clear();
		}
		if (array.size() < Constants.COMMON_PAGE_SIZE) {// 如果服务器返回的数据小于请求数据，则上拉加载更多则无效
			listView.setPullLoadEnable(false);
        } else {
        	listView.setPullLoadEnable(true);
        }
		// Both indicators are stopped whichever gesture started the request, since onFinished
		// cannot tell which one did.
		listView.stopLoadMore();
		listView.stopRefresh();
		jsonArray.addAll(array);
		// 设置无数据的提示
		if (jsonArray.size() == 0) {
			empty_view.setVisibility(View.VISIBLE);
			header.setVisibility(View.GONE);
		} else {
			empty_view.setVisibility(View.GONE);
			header.setVisibility(View.VISIBLE);
		}
		dataAdapter.notifyDataSetChanged();
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
		// Steps the counter back so the next load asks for the same page again; for example, a
		// failed page 3 request leaves 2, and the next onLoadMore requests 3 once more.
		pageNumber--;
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
		// Handled like onException, so the page counter is rolled back here as well.
		onException(wtk, e, tag);
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {
		
	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return jsonArray.size();
		}

		@Override
		public JSONObject getItem(int position) {
			return (JSONObject) jsonArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and never reuses convertView.
			View view = View.inflate(mCMMMainActivity, R.layout.integeral_exchange_list_item, null);
			JSONObject obj = getItem(position);
			TextView name = (TextView) view.findViewById(R.id.name);
			TextView time = (TextView) view.findViewById(R.id.time);
			TextView status = (TextView) view.findViewById(R.id.status);
			name.setText(obj.getString("prizeName"));
			String operationTime = obj.getString("prizeTime");
			// An empty or missing time leaves the layout's own text in place.
			if (!TextUtils.isEmpty(operationTime)) {
				time.setText(operationTime);
			}
			String statusString = obj.getString("status");
			status.setText(statusString);
			return view;
		}
	}

	/**
	 * 加载数据
	 */
	private void loadNextPage(boolean showDialog) {
		// Incremented before the request, so both the request and onFinished's page-1 check see
		// the new value.
		pageNumber++;
		NetWorkManager.myIntegralExchangeList(mCMMMainActivity, showDialog, false, "正在加载数据", this, 0, pageNumber, Constants.COMMON_PAGE_SIZE);
	}

	@Override
	public void onRefresh() {
		// Set to 0 so that loadNextPage requests page 1, which makes onFinished clear the old
		// rows.
		pageNumber = 0;
		loadNextPage(true);
	}

	@Override
	public void onLoadMore() {
		loadNextPage(false);
	}
}
