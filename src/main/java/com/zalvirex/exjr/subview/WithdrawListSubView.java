/*
 * Shows the user's withdrawal records page by page in a pull-to-refresh list. refreshListData
 * resets pageNumber to 0, and loadNextPage increments it before each request, so the first request
 * asks for page 1. onFinished clears the rows only for page 1 and appends for later pages. A page
 * shorter than the page size turns pull-to-load off. The list field is shared between the request
 * callbacks and the adapter, which reads it on every getCount and getView.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.model.WithdrawItem;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.NewXListView;
import com.zalvirex.webmanager.NetWorkManager;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc{

	private List<WithdrawItem> list = new ArrayList<WithdrawItem>();  
	private MyAdapter mAdapter; 
	/**
	 * This tag goes with every list request and is matched in onFinished and onException to route
	 * the reply.
	 */
	private final int WITHDRAW_LIST = 0;
	private NewXListView mListView;
	/**
	 * Holds the number of the last page requested, where 0 means none yet; pages sent to the
	 * server start at 1.
	 */
	private int pageNumber = 0;
	
	public WithdrawListSubView(CMMMainActivity mCMMMainActivity) {
		super(mCMMMainActivity);
	}

	@Override
	void initView() {
		list = new ArrayList<WithdrawItem>();  
		mView = mLayoutInflater.inflate(R.layout.recharge_list_layout, null); 
		mListView = (NewXListView) mView.findViewById(R.id.list_view);  
		// Load-more starts off and is enabled only by onFinished after a full page arrives.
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
		// Each resume reloads from page 1 with a progress dialog, so records added while away
		// appear.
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
	
	@SuppressWarnings("unchecked")
	@Override
	public void onFinished(WebRequestTask wtk, Object result, int tag) {
		switch (tag) { 
		case WITHDRAW_LIST:
			List<WithdrawItem> loadList = (List<WithdrawItem>)result;
			// After a refresh pageNumber is 1, so the old rows are dropped before the new ones are
			// added. For page 2 and later the rows are appended to what is already shown.
			if(pageNumber == 1){
				list.clear();
				mListView.stopRefresh();
			} 
			// If COMMON_PAGE_SIZE were 10 and 7 items came back, there is no further page, so
			// load-more is turned off and a toast says everything is loaded. A full page of 10
			// leaves load-more on.
			if (loadList.size() < Constants.COMMON_PAGE_SIZE) {
				// 没有较多数据
				mListView.stopLoadMore();
				mListView.setPullLoadEnable(false);
				MyUtil.showSpecToast(mCMMMainActivity, "已全部加载"); 
			} else {
				mListView.stopLoadMore();
				mListView.setPullLoadEnable(true);
			}
			list.addAll(loadList);
			mAdapter.notifyDataSetChanged();
			break; 
		default:
			break;
		} 
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) { 
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
		if (tag == WITHDRAW_LIST) {
			// Undoes the increment from loadNextPage, so the next load-more asks for the same page
			// again.
			pageNumber--;
			mListView.stopRefresh();
			mListView.stopLoadMore();
		}
	}
	
	@Override
	public void onPreExecute(WebRequestTask wtk) { 

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object result, int tag) {

	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}
	
	class MyAdapter extends BaseAdapter{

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
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(mCMMMainActivity,R.layout.recharge_list_item, null);
			WithdrawItem item = getItem(position);
			TextView titleTextView = (TextView)convertView.findViewById(R.id.title_tv);
			TextView statusTextView = (TextView)convertView.findViewById(R.id.status_tv);
			TextView moneyTextView = (TextView)convertView.findViewById(R.id.money_tv);
			TextView dateTimeTextView = (TextView)convertView.findViewById(R.id.date_time_tv);
			titleTextView.setText("提现");
			statusTextView.setText(item.statusValue);
			// amount is a string parsed to a float and shown with two decimals, so "12.5" becomes
			// "12.50". Float.valueOf throws if the string is not a number.
			moneyTextView.setText(String.format("%.02f", Float.valueOf(item.amount)));
			dateTimeTextView.setText(item.applyTime);
			return convertView;
		}
		
	}
	
	private void loadNextPage(Boolean showDialog){
		pageNumber++; 
		// Refresh passes true and load-more passes false, so only a refresh shows the progress
		// dialog. pageNumber has already been incremented at this point.
		NetWorkManager.withdrawList(mCMMMainActivity, showDialog, false, "正在加载数据", this, WITHDRAW_LIST, "2", Constants.COMMON_PAGE_SIZE, pageNumber);
	}
	
	private void refreshListData() {  
		// Setting 0 here means the increment in loadNextPage yields page 1.
		pageNumber = 0;
		loadNextPage(true);
	}

}
