/*
 * Shows the user's investment records in a pull-to-refresh list that loads one page at a time.
 * Each onResume resets to the first page. Load-more requests the next page, and onFinished either
 * replaces the list (page 1) or appends to it. Tapping a row passes its AssetsListItem to the
 * transaction-records screen through a controller attribute. The list field is shared between the
 * request callback, which fills it, and the adapter, which reads it.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.AssetsListItem;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

public class InvestListSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc{
	
    /**
     * The backing rows for MyAdapter. initView replaces this list, and page 1 of a refresh clears
     * it.
     */
    private List<AssetsListItem> list = new ArrayList<AssetsListItem>();
	private NewXListView mListView;
	private MyAdapter mAdapter;
	private final int INVEST_LIST = 0;
	
	/**
	 * Last page requested. refreshListData sets it to 0, and loadNextPage increments it before
	 * sending, so the first request asks for page 1.
	 */
	private int pageNumber = 0;
	
	public InvestListSubView(CMMMainActivity CMMMainActivity) {
		super(CMMMainActivity);
	}
	
	@Override
	void initView() {
		list = new ArrayList<AssetsListItem>();
		mView = mLayoutInflater.inflate(R.layout.invest_list_layout, null);
		mListView = (NewXListView) mView.findViewById(R.id.list_view);
		// Load-more starts disabled and is switched on only after a page comes back with rows.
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
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	// The adapter index is one less than the clicked position, so position 1 maps to
            	// list item 0.
            	getController().setAttribute(Attribute.TRANSATION_RECORDER_ITEM, mAdapter.getItem(position-1));
                getController().push(SubViewEnum.TRANSATIONRECORDS);
            }
        });
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public String getTitleText() {
		return "投资记录";
	}

	@Override
	public void onResume() {
	    mCMMMainActivity.showTitleBar();
	    // Every resume reloads from page 1 with a loading dialog, so returning from the records
	    // screen refetches the list.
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

	@SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
	public void onFinished(WebRequestTask wtk, Object t, int tag) {
		if(tag ==INVEST_LIST){
		    List loadList = (List)t;
		    // pageNumber is read when the reply arrives. A value of 1 means a refresh, so the old
		    // rows are dropped and the refresh indicator stops before the new page is added.
		    if (pageNumber == 1) {
                list.clear();
                mListView.stopRefresh();
            }
            mListView.stopLoadMore();
            // Load-more stays on while pages return rows and is switched off once a page is empty.
            mListView.setPullLoadEnable(!loadList.isEmpty());
            list.addAll(loadList);
            mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
		
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
		
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object t, int tag) {
		
	}
	
	
	
	
	class MyAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public AssetsListItem getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and fills the product name, principal and earnings from
			// the item at that position.
			View view = View.inflate(mCMMMainActivity, R.layout.invest_list_item_layout, null);
			AssetsListItem ali = getItem(position);
			TextView proName = (TextView)view.findViewById(R.id.pro_name);
			TextView principal = (TextView)view.findViewById(R.id.principal);
			TextView earn = (TextView)view.findViewById(R.id.earn);
			proName.setText(ali.proName);
			principal.setText(ali.principal);
			earn.setText(ali.earn);
			return view;
		}
	}
	
	/**
     * 加载下页数据
     */
    private void loadNextPage(Boolean isShowDialog) {
        // Increments before the request, so successive load-more calls ask for pages 2, 3 and so
        // on, each of Constants.COMMON_PAGE_SIZE rows.
        pageNumber++;
        NetWorkManager.investList(
                mCMMMainActivity,
                isShowDialog,
                false,
                "正在加载数据",
                InvestListSubView.this,
                INVEST_LIST,
                Constants.COMMON_PAGE_SIZE,
                pageNumber);
    }

    /**
     * 刷新列表数据
     */
    private void refreshListData() {
        // Resets to 0 so the next loadNextPage requests page 1 with a dialog. Load-more calls pass
        // false and show no dialog.
        pageNumber = 0;
        loadNextPage(true);
    }
	
	
}
