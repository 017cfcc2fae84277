/*
 * Lists the user's recharge records page by page in a pull-to-refresh NewXListView.
 * refreshListData resets the page counter, and loadNextPage asks NetWorkManager.rechargeList for
 * the page after the last one loaded. A pull-down refreshes the list, and a pull-up loads more.
 * onFinished advances the counter, clears the list when the first page arrives, appends the rows,
 * and turns pull-up loading on only after a full page. The list and pageNumber are shared between
 * the request callbacks and MyAdapter, which draws each record's status, amount and time.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.model.RechargeItem;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

public class RechargeListSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {

    private NewXListView mListView;
    private MyAdapter mAdapter;
    /**
     * Backing data for MyAdapter. It only grows by whole pages and is emptied when page 1 arrives.
     */
    private List<RechargeItem> list = new ArrayList<RechargeItem>();

    public RechargeListSubView(CMMMainActivity mCMMMainActivity) {
        super(mCMMMainActivity);
    }

    /**
     * Tag passed with each list request and checked in onFinished to recognise the reply.
     */
    final private int RECHARGE_LIST = 0;

    @Override
    void initView() {
        list = new ArrayList<RechargeItem>();
        mView = mLayoutInflater.inflate(R.layout.recharge_list_layout, null);
        mListView = (NewXListView) mView.findViewById(R.id.list_view);
        // Pull-up loading starts off and is switched on by onFinished only after a full page
        // arrives.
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
        // The list swaps in R.id.empty_view whenever the adapter reports zero records, for example
        // after a first page with no rows.
        mListView.setEmptyView(mView.findViewById(R.id.empty_view));
    }

    @Override
    public String getTitleText() {
        return "充值记录";
    }

    @Override
    public void onResume() {
        mCMMMainActivity.showTitleBar();
        // Each resume restarts from page 1, so records added while the screen was hidden show up.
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
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
        switch (tag) {
            case RECHARGE_LIST:
                // The counter moves forward only on a successful reply. After refreshListData sets
                // it to 0, the first reply makes it 1, and the next pull-up asks for page 2.
                pageNumber++;
                List<RechargeItem> loadList = (List<RechargeItem>) o;
                // Page 1 means a refresh, so the old rows are dropped here rather than at request
                // time. The list stays visible while the refresh is loading.
                if (pageNumber == 1) {
                    list.clear();
                    mListView.stopRefresh();
                }
                // A page shorter than COMMON_PAGE_SIZE is taken as the last one, so pull-up
                // loading is switched off. A full page keeps it on, even if the next page then
                // comes back empty.
                if (loadList.size() < Constants.COMMON_PAGE_SIZE) {
                    mListView.stopLoadMore();
                    mListView.setPullLoadEnable(false);
                    MyUtil.showSpecToast(mCMMMainActivity, "已全部加载");
                } else {
                    mListView.stopLoadMore();
                    mListView.setPullLoadEnable(true);
                }
                // Rows are appended after the clear, so on page 1 the list holds exactly the new
                // page.
                list.addAll(loadList);
                mAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        // Both indicators are stopped because the failed request may have come from either a
        // pull-down or a pull-up.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);
    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
        onException(wtk, e, tag);
    }

    @Override
    public void onCanceled(WebRequestTask wtk, int tag) {
    }

    @Override
    public void handleResult(WebRequestTask wtk, Object o, int tag) {

    }

    /**
     * Page of the most recently loaded result; 0 means nothing loaded yet, so the first request is
     * page 1.
     */
    private int pageNumber = 0;

    private void loadNextPage(Boolean showDialog) {
        // Asks for the page after the last loaded one; the counter only advances once the page
        // arrives, so a failed request is asked for again.
        NetWorkManager.rechargeList(mCMMMainActivity, showDialog, false, "正在加载数据", this, RECHARGE_LIST, "2",
                Constants.COMMON_PAGE_SIZE, pageNumber + 1);
    }

    /**
     * Resetting to 0 makes loadNextPage ask for page 1 and makes onFinished clear the list when
     * that page arrives.
     */
    private void refreshListData() {
        pageNumber = 0;
        loadNextPage(true);
    }


    /**
     * Reads the shared list directly, so any change to it must be followed by
     * notifyDataSetChanged, as onFinished does.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public RechargeItem getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mCMMMainActivity, R.layout.recharge_list_item, null);
            RechargeItem item = getItem(position);
            TextView statusTextView = (TextView) view.findViewById(R.id.status_tv);
            TextView moneyTextView = (TextView) view.findViewById(R.id.money_tv);
            TextView dateTimeTextView = (TextView) view.findViewById(R.id.date_time_tv);

            // The amount is shown with exactly two decimals. For example, 12.5 becomes "12.50" and
            // 100 becomes "100.00".
            moneyTextView.setText(String.format("%.02f", Float.valueOf(item.money)));
            dateTimeTextView.setText(item.dateTime);
            statusTextView.setText(item.statusValue);

            return view;
        }

    }

}
