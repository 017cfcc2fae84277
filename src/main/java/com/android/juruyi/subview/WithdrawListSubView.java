/*
 * Shows the user's withdrawal records in a pull-to-refresh list that loads page by page. Each
 * resume and each pull-down resets the page counter and requests page 1, and pull-up requests the
 * next page. onFinished drops the old rows only when page 1 arrives, appends every page, and turns
 * load-more off once a page comes back shorter than the page size. A failed request steps the
 * counter back so that the same page is requested again.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.model.WithdrawItem;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录列表
 */
public class WithdrawListSubView extends BaseSubView implements WebRequestCallbackInfc {
	/**
	 * Rows backing the adapter; replaced in initView and cleared whenever page 1 arrives.
	 */
	private List<WithdrawItem> list = new ArrayList<WithdrawItem>();
	private NewXListView mListView;

	/**
	 * Request tag that lets onFinished and onException recognise list responses.
	 */
	private final int WITHDRAW_LIST = 0;

	private MyAdapter mAdapter;
	/**
	 * Number of the last page requested; 0 means none yet, so the next request asks for page 1.
	 */
	private int pageNumber = 0;

	public WithdrawListSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		list = new ArrayList<WithdrawItem>();
		mView = mLayoutInflater.inflate(R.layout.recharge_list_layout, null);
		mListView = (NewXListView) mView.findViewById(R.id.list_view);
		// Load-more starts off and is switched on only after a full page arrives.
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
		return "提现记录";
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
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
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
	public void onFinished(WebRequestTask wtk, Object content, int tag) {
		if (tag == WITHDRAW_LIST) {
			List<WithdrawItem> loadList = (List<WithdrawItem>) content;

			// Page 1 means a refresh: old rows are dropped before the new page is appended.
			if (pageNumber == 1) {
				list.clear();
				mListView.stopRefresh();
			}

			// A short page ends the list; with a page size of 10, seven items hide load-more and
			// show the toast, while ten items keep it enabled.
			if (loadList.size() < Constants.COMMON_PAGE_SIZE) {
				mListView.stopLoadMore();
				// 隐藏加载更多
				mListView.setPullLoadEnable(false);
				MyUtil.showSpecToast(mCMMMainActivity, "已全部加载");
			} else {
				mListView.stopLoadMore();
				// 否则，设置为可加载
				mListView.setPullLoadEnable(true);
			}

			list.addAll(loadList);
			mAdapter.notifyDataSetChanged();

		}

	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
		if (tag == WITHDRAW_LIST) {
			// Undoes loadNextPage's increment; a failed page 3 leaves the counter at 2, so the
			// next load-more asks for page 3 again.
			pageNumber--;
			mListView.stopRefresh();
			mListView.stopLoadMore();
		}
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
		// Common exceptions get the same toast, rollback and stopped indicators.
		onException(wtk, e, tag);
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object content, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public WebRequestCallbackInfc getCallback() {

		return null;
	}

	/**
	 * 加载下一页
	 * 
	 * @param showDialog
	 *            是否显示加载对话框
	 */
	private void loadNextPage(Boolean showDialog) {

		// Incremented before the request, so while it is in flight the counter already names the
		// page being loaded.
		pageNumber++;
		// showDialog is true for refreshes and false for load-more.
		NetWorkManager.withdrawList(mCMMMainActivity, showDialog, false, "正在加载数据", this, WITHDRAW_LIST, "2", Constants.COMMON_PAGE_SIZE, pageNumber);
	}

	private void refreshListData() {
		pageNumber = 0;
		loadNextPage(true);
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public WithdrawItem getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row layout.
			convertView = View.inflate(mCMMMainActivity, R.layout.recharge_list_item, null);
			WithdrawItem item = getItem(position);
			TextView titleTextView = (TextView) convertView.findViewById(R.id.title_tv);
			TextView statusTextView = (TextView) convertView.findViewById(R.id.status_tv);
			TextView moneyTextView = (TextView) convertView.findViewById(R.id.money_tv);
			TextView dateTimeTextView = (TextView) convertView.findViewById(R.id.date_time_tv);
			titleTextView.setText("提现");
			statusTextView.setText(item.statusValue);
			// The amount string is parsed as a float and shown with two decimals, e.g. "12.5"
			// becomes "12.50".
			moneyTextView.setText(String.format("%.02f", Float.valueOf(item.amount)));
			dateTimeTextView.setText(item.applyTime);
			return convertView;
		}

	}
}
