/*
 * Pages through the user's points-exchange records in a pull-to-refresh list. onRefresh resets
 * pageNumber to 0, and loadNextPage increments it before each request, so the first page requested
 * is 1; onLoadMore asks for the following page. onFinished clears the accumulated rows only for
 * page 1, appends the new rows, turns load-more on or off by page size and replaces the adapter.
 * onException rolls pageNumber back so the same page is requested again.
 */
package com.zalvirex.exjr.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.NewXListView;
import com.zalvirex.webmanager.NetWorkManager;

/**
 * 我的-用户-积分兑换列表
 */
public class MyIntegralExchangeListSubview extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc, NewXListView.IXListViewListener {
    private NewXListView listView;
    /**
     * Rows from every page loaded since the last refresh; the adapter reads it directly.
     */
    private JSONArray jsonArray = new JSONArray();
    /**
     * Last page requested, counting from 1; 0 means no page has been requested since the last
     * reset.
     */
    private Integer pageNumber = 0;
    private ImageView empty_view;
    View header;

    public MyIntegralExchangeListSubview(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    @Override
    void initView() {
        mView = mLayoutInflater.inflate(R.layout.my_integral_exchange_list, null);
        empty_view = (ImageView) mView.findViewById(R.id.empty_view);
        listView = (NewXListView) mView.findViewById(R.id.listview);
        listView.setXListViewListener(this);
        header = View.inflate(mCMMMainActivity, R.layout.intgeral_exchange_list_header, null);
        listView.addHeaderView(header);
    }

    @Override
    public String getTitleText() {
        return "积分兑换记录";
    }

    /**
     * Reloads from the first page on each resume.
     */
    @Override
    public void onResume() {
        onRefresh();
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
        // A missing list is treated as empty, so that page also counts as the last one.
        if (array == null) {
            array = new JSONArray();
        }
        // Page 1 means a refresh, so earlier pages are dropped before appending.
        if (pageNumber == 1) {
            jsonArray.clear();
        }
        // A short page marks the end. For example, with a page size of 10, a page of 7 rows turns
        // load-more off, while a full page of 10 leaves it on.
        if (array.size() < Constants.COMMON_PAGE_SIZE) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        listView.stopLoadMore();
        listView.stopRefresh();
        jsonArray.addAll(array);
        // The header and the empty image depend on the total across all pages, not on this page
        // alone.
        if (jsonArray.size() == 0) {
            empty_view.setVisibility(View.VISIBLE);
            header.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
        }
        // A new adapter is set after every page, so the whole list is redrawn from jsonArray.
        listView.setAdapter(new MyAdapter());
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);
        // Undoes the increment from loadNextPage. A failed load of page 3 leaves pageNumber at 2,
        // so the next load-more asks for page 3 again.
        if (pageNumber > 0) {
            pageNumber = pageNumber - 1;
        }
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

    }

    @Override
    public void onCanceled(WebRequestTask wtk, int tag) {

    }

    @Override
    public void handleResult(WebRequestTask wtk, Object o, int tag) {

    }

    @Override
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }

    /**
     * Increments pageNumber before sending, so the request carries the new page number, page size
     * COMMON_PAGE_SIZE and tag 0.
     */
    private void loadNextPage(boolean showDialog) {
        Integer tempPageNumber = pageNumber;
        pageNumber = tempPageNumber + 1;
        NetWorkManager.myIntegralExchangeList(mCMMMainActivity, true, false, "正在加载数据", this, 0, pageNumber, Constants.COMMON_PAGE_SIZE);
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

        /**
         * Inflates a fresh row on each call. The time is set only when prizeTime is non-empty;
         * otherwise the layout's own text stays.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mCMMMainActivity, R.layout.integeral_exchange_list_item, null);
            JSONObject obj = getItem(position);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView time = (TextView) view.findViewById(R.id.time);
            TextView status = (TextView) view.findViewById(R.id.status);
            name.setText(obj.getString("prizeName"));
            String operationTime = obj.getString("prizeTime");
            if (!TextUtils.isEmpty(operationTime)) {
                time.setText(operationTime);
            }
            String statusString = obj.getString("status");
            status.setText(statusString);
            return view;
        }
    }
}
