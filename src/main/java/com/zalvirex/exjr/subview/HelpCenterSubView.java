/*
 * Shows help-center articles in a paged list, using the same paging scheme as the goods list.
 * onResume triggers a refresh, the refresh resets pageNumber to 0, and loadNextPage increments it
 * before requesting. onFinished appends each page to the shared list that the adapter reads. Every
 * response is handled as a page, since only one request type is sent.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.model.HelpCenterListModel;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.NewXListView;
import com.zalvirex.exjr.widge.NewXListView.IXListViewListener;
import com.zalvirex.webmanager.NetWorkManager;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterSubView extends BaseSubView implements
		WebRequestCallbackInfc, IXListViewListener {
	private NewXListView listview;
	/**
	 * Last page requested, kept at 0 or above by onException.
	 */
	private Integer pageNumber = 0;
	private List<HelpCenterListModel> list;
	private ImageView empty;
	private MyAdapter adapter;

	public HelpCenterSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	void initView() {
		list = new ArrayList<>();
		mView = mLayoutInflater.inflate(R.layout.help_center, null);
		empty = (ImageView) mView.findViewById(R.id.empty);
		listview = (NewXListView) mView.findViewById(R.id.help_list);
		// Sets a gap of 20 pixels between rows.
		listview.setDividerHeight(20);
		listview.setXListViewListener(this);
	}

	@Override
	public String getTitleText() {
		return "帮助中心";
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
	public void onResume() {
		onRefresh();
		super.onResume();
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
		// No tag check, because helpList with tag 0 is the only request this view makes.
		WebResponse response = (WebResponse) o;
		JSONArray array = response.result.getJSONObject("data").getJSONArray(
				"list");
		// The indicators are stopped first, so the early return below still leaves them stopped.
		listview.stopRefresh();
		listview.stopLoadMore();
		// An empty or missing page returns before the list is cleared or the load flag is changed.
		// The empty image appears only if no rows are held.
		if (array == null || array.size() == 0) {
			if (list.size() == 0) {
				empty.setVisibility(View.VISIBLE);
			}
			return;
		}
		// A page-1 response replaces the rows loaded before the refresh.
		if (pageNumber == 1) {
			listview.stopRefresh();
			list.clear();
		}
		// A page shorter than COMMON_PAGE_SIZE marks the end and turns pull-to-load off; a full
		// page keeps it on.
		if (array.size() < Constants.COMMON_PAGE_SIZE) {
			listview.setPullLoadEnable(false);
		} else {
			listview.setPullLoadEnable(true);
		}
		for (int i = 0; i < array.size(); i++) {
			JSONObject obj = array.getJSONObject(i);
			HelpCenterListModel hclm = new HelpCenterListModel(
					obj.getString("helpTitle"), obj.getString("helpContent"),
					obj.getString("helpURL"));
			list.add(hclm);
		}
		if (list.size() == 0) {
			empty.setVisibility(View.VISIBLE);
		}
		// The adapter is created and attached once; later pages only notify it.
		if (adapter == null) {
			adapter = new MyAdapter();
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		listview.stopRefresh();
		listview.stopLoadMore();
		// Rolls back the failed page so the next load retries it. The guard keeps pageNumber from
		// going below 0. For example, a failed refresh moves it from 1 back to 0, and the next
		// onLoadMore asks for page 1 again.
		if (pageNumber > 0) {
			pageNumber--;
		}
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object result, int tag) {

	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	private void loadNextPage(boolean showDlg) {
		// Incremented before the request, so a page-1 response is recognised in onFinished.
		pageNumber++;
		NetWorkManager.helpList(mCMMMainActivity, showDlg, false, "正在加载数据",
				this, 0, pageNumber, Constants.COMMON_PAGE_SIZE);
	}

	@Override
	public void onRefresh() {
		pageNumber = 0;
		loadNextPage(true);
	}

	@Override
	public void onLoadMore() {
		loadNextPage(false);
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public HelpCenterListModel getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused because every row has the same layout, and both texts are
			// overwritten on each call.
			if (convertView == null) {
				convertView = View.inflate(mCMMMainActivity,
						R.layout.help_item, null);
			}
			HelpCenterListModel hclm = getItem(position);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			TextView context_des = (TextView) convertView
					.findViewById(R.id.context_des);
			title.setText(hclm.helpTitle);
			context_des.setText(hclm.helpContent);
			return convertView;
		}

	}

}
