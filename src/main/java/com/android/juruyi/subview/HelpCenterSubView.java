/*
 * Shows the help center as a paged list of entries, each with a title and content, loaded from the
 * server through NetWorkManager. A refresh, which also runs on each onResume, resets pageNumber so
 * the next request is for page one; pull-up asks for the following page. onFinished replaces the
 * rows on page one and appends them for later pages. It turns pull-up loading off once a page
 * comes back shorter than COMMON_PAGE_SIZE, and shows an empty image when nothing has been loaded
 * at all. A failed request rolls pageNumber back so the same page is asked for again.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.model.HelpCenterListModel;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc,
        NewXListView.IXListViewListener {

    private List<HelpCenterListModel> list;
    private NewXListView listview;
    private ImageView empty;
    /**
     * Number of the last page requested; onFinished reads it to know whether the reply is page
     * one.
     */
    private Integer pageNumber = 0;
    private MyAdapter adapter;
    public HelpCenterSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    @Override
    void initView() {
        list = new ArrayList<HelpCenterListModel>();
        mView = mLayoutInflater.inflate(R.layout.help_center, null);
        empty = (ImageView) mView.findViewById(R.id.empty);
        listview = (NewXListView) mView.findViewById(R.id.help_list);
        // Gap in pixels between help entries.
        listview.setDividerHeight(20);
        listview.setXListViewListener(this);
    }

    @Override
    public String getTitleText() {
        return "帮助中心";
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
        WebResponse response = (WebResponse) o;
        // A missing or empty list is handled just below before any row is touched.
        JSONArray array = response.result.getJSONObject("data").getJSONArray("list");
        // Both indicators are stopped first so they end even on the early return below.
        listview.stopRefresh();
        listview.stopLoadMore();
        // An empty reply returns before the page-one clear, leaving the current rows and the
        // pull-up setting as they were. The empty image appears only when no rows have been
        // loaded.
        if (array == null || array.size() == 0) {
            if (list.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (pageNumber == 1) {
            listview.stopRefresh();
            list.clear();
        }

        // A short page means there is no more data. For example, with a page size of 10, a reply
        // of 4 rows turns pull-up off.
        if (array.size() < Constants.COMMON_PAGE_SIZE) {
            listview.setPullLoadEnable(false);
        } else {
            listview.setPullLoadEnable(true);
        }

        for (int i = 0; i < array.size(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // helpURL is stored with each entry, but the adapter shows only the title and content.
            HelpCenterListModel hclm = new HelpCenterListModel(obj.getString("helpTitle"),
                    obj.getString("helpContent"), obj.getString("helpURL"));
            list.add(hclm);
        }
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        }
        // The adapter is set once; later pages refresh it so the whole accumulated list is shown.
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
        // Undoes the increment from loadNextPage so the next load retries that page. This path
        // shows no message to the user.
        pageNumber--;

    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
        // Both error callbacks share one rollback.
        onException(wtk, e, tag);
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
            // Row views are reused when the list offers one; every field is set again below, so no
            // stale text carries over.
            if (convertView == null) {
                convertView = View.inflate(mCMMMainActivity, R.layout.help_item, null);
            }
            HelpCenterListModel hclm = getItem(position);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView context_des = (TextView) convertView.findViewById(R.id.context_des);
            title.setText(hclm.helpTitle);
            context_des.setText(hclm.helpContent);
            return convertView;
        }

    }

    private void loadNextPage(boolean showDialog) {
        // Incremented before sending, so the request and the later onFinished both see the
        // requested page number. Tag 0 is passed, and the callbacks here do not check it.
        pageNumber++;
        NetWorkManager.helpList(mCMMMainActivity, showDialog, false, "正在加载数据", this, 0, pageNumber, Constants.COMMON_PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so loadNextPage asks for page one, which onFinished treats as a fresh list.
        pageNumber = 0;
        loadNextPage(true);
    }

    @Override
    public void onLoadMore() {
        // Loads the following page with no progress dialog.
        loadNextPage(false);
    }
}
