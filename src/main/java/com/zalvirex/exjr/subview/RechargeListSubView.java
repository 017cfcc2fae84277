/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more. Each
 * resume and each pull-down restarts at page 1, and load-more asks for the next page. Every reply
 * comes back through onFinished, which replaces the list on page 1 and appends on later pages. The
 * full or short size of that page decides whether load-more stays on. The inner adapter draws rows
 * straight from the shared list field.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.model.RechargeItem;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.NewXListView;
import com.zalvirex.webmanager.NetWorkManager;

import java.util.ArrayList;
import java.util.List;

public class RechargeListSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {
	/**
	 * Tag passed with the page request so the callbacks can tell its replies and errors apart.
	 */
	private final int RECHARGE_LIST = 0;
	
	private NewXListView mListView;
	private List<RechargeItem> list = new ArrayList<RechargeItem>();
	/**
	 * Zero means nothing has been asked for yet. It is raised before each request, so the first
	 * request is for page 1, and it is lowered again when a request fails.
	 */
	private int pageNumber = 0;								//用于记录当前的页码
	private MyAdapter mAdapter;

	public RechargeListSubView(CMMMainActivity context) {
		super(context);
	}

	@Override
	void initView() {
		list = new ArrayList<RechargeItem>();
		mView = mLayoutInflater.inflate(R.layout.recharge_list_layout, null);
		mListView = (NewXListView) mView.findViewById(R.id.list_view);
		// Load-more starts off and is only switched on in onFinished after a full page arrives.
		mListView.setPullLoadEnable(false);
		
		mListView.setXListViewListener(new NewXListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refreshListData();
			}
			@Override
			public void onLoadMore() {
				loadNextPage(false);
			}
		});
		mAdapter = new MyAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setEmptyView(mView.findViewById(R.id.empty_view));
	}

	@Override
	public String getTitleText() {
		return "充值记录";
	}
	
	@Override
	public void onResume() {
		mCMMMainActivity.showTitleBar();
		refreshListData();
		super.onResume();
	}
	
	@Override
	public String getTitleLeftText() {
		return "返回";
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
	public void onPreExecute(WebRequestTask wtk) {
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {
	}

	/**
	 * The reply is the list of records for the page in pageNumber. On page 1 the old rows are
	 * cleared first, so a refresh replaces the list rather than adding to it.
	 */
	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		switch (tag) {
		case RECHARGE_LIST:
			List<RechargeItem> loadList = (List<RechargeItem>) o;
			if(pageNumber == 1){
				list.clear();
				mListView.stopRefresh();
			}
			// A short page means there is nothing further to fetch. With a page size of 10, a
			// reply of 7 items turns load-more off and shows the "all loaded" toast, while a reply
			// of 10 leaves it on.
			if(loadList.size() < Constants.COMMON_PAGE_SIZE){
				mListView.stopLoadMore();
				mListView.setPullLoadEnable(false);
				MyUtil.showSpecToast(mCMMMainActivity,"已全部加载");
			} else {
				mListView.stopLoadMore();
				mListView.setPullLoadEnable(true);
			}
			list.addAll(loadList);
			mAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
		if (tag == RECHARGE_LIST) {
			// Undoing the increment makes the next load-more or refresh ask for the same page
			// again instead of skipping it.
			pageNumber--;
			mListView.stopRefresh();
			mListView.stopLoadMore();
		}
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
	
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}
	
	/**
	 * 加载下一页
	 */
	private void loadNextPage(Boolean showDialog){
		// The page number is increased before the call, so the request always carries the new
		// page.
		pageNumber++;
		NetWorkManager.rechargeList(mCMMMainActivity, showDialog, false, "正在加载数据", this, RECHARGE_LIST, "2", Constants.COMMON_PAGE_SIZE, pageNumber);
	}
	
	/**
	 * 刷新页面数据
	 */
	private void refreshListData(){
		// Resetting to 0 means loadNextPage requests page 1, which onFinished treats as a full
		// reload.
		pageNumber = 0;
		loadNextPage(true);
	}

	/**
	 * Reads rows from the list field, so notifyDataSetChanged must follow any change to that list.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public RechargeItem getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call, and the passed convertView is not reused.
			convertView = View.inflate(mCMMMainActivity, R.layout.recharge_list_item, null);
			RechargeItem item = getItem(position);

			TextView statusTextView = (TextView) convertView.findViewById(R.id.status_tv);
			TextView moneyTextView = (TextView) convertView.findViewById(R.id.money_tv);
			TextView dateTimeTextView = (TextView) convertView.findViewById(R.id.date_time_tv);

			// The amount is shown with two decimals, so a value of 100 is shown as "100.00".
			moneyTextView.setText(String.format("%.02f", Float.valueOf(item.money)));
			dateTimeTextView.setText(item.dateTime);

			statusTextView.setText(item.statusValue);

			return convertView;
		}
	}
}
