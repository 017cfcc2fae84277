/*
 * Shows a paged list of prizes that can be exchanged for coins, each with a button that confirms
 * and then sends an exchange request. onResume and pull-to-refresh reset paging and fetch page
 * one, while pull-up fetches the next page. pageNumber is shared state: onFinished uses it to
 * decide whether to replace or append rows, and onException rolls it back after a failed page.
 * Responses come in through the WebRequestCallbackInfc methods and are told apart by tag: the
 * prize-list tag fills list and the adapter, and tag 2 confirms an exchange. The title bar offers
 * back and a link to the exchange history.
 */
package com.android.juruyi.subview;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.GoodListItem;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc,
        NewXListView.IXListViewListener {

    /**
     * Rows gathered across all loaded pages; the adapter reads it directly, so it must change only
     * together with a notify or a new adapter.
     */
    private List<GoodListItem> list;
    private NewXListView listView;
    private final Integer exchangeTag = 1;
    private final Integer prizeListTag = 0;
    /**
     * Number of the last page requested; loadNextPage raises it before sending, so 0 means nothing
     * has been requested since the last refresh.
     */
    private Integer pageNumber = 0;
    private Myadapter adapter;
    public GoodsListSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    @Override
    void initView() {
        list = new ArrayList<GoodListItem>();
        mView = mLayoutInflater.inflate(R.layout.good_list, null);
        listView = (NewXListView) mView.findViewById(R.id.good_list);
        listView.setXListViewListener(this);
    }


    @Override
    public void onResume() {
        // Every time the view resumes it reloads from page one, so the shown list never keeps rows
        // from before.
        onRefresh();
        super.onResume();
    }

    @Override
    public String getTitleText() {
        return "我的金币";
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
    public View.OnClickListener getTitleRightOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getController().push(SubViewEnum.MYINTEGRALEXCHANGELIST);

            }
        };
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
    }


    @Override
    public String getTitleRightText() {
        return "兑换记录";
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
        if (tag == prizeListTag) {
            WebResponse responst = (WebResponse) o;
            // A missing list is treated as an empty page so the code below still stops the loading
            // indicators and turns pull-up off.
            JSONArray array = responst.result.getJSONObject("data").getJSONArray("list");
            if(array == null){
             	array = new JSONArray();
             }

             // Only page one clears the old rows; a refresh therefore swaps the content out only
             // once its response arrives.
             if (pageNumber == 1) {
                 list.clear();
             }

             // A short page marks the end of the data. For example, if the page size were 10, a
             // reply of 7 rows would switch pull-up loading off, and a full reply of 10 would keep
             // it on.
             if (array.size() < Constants.COMMON_PAGE_SIZE) {
                 listView.setPullLoadEnable(false);
             } else {
                 listView.setPullLoadEnable(true);
             }

             listView.stopLoadMore();
             listView.stopRefresh();

            for (int i = 0; i < array.size(); i++) {
            	JSONObject obj = array.getJSONObject(i);
                // needScore fills the coin amount shown by the adapter, and id is what the
                // exchange request sends.
                GoodListItem gli = new GoodListItem(obj.getString("id"), obj.getString("prizeName"), obj.getString("prizeDesc"), obj.getString("needScore"), "");
                list.add(gli);
            }

            // The adapter is set once; later pages refresh it so the whole accumulated list is shown.
            if (adapter == null) {
                adapter = new Myadapter();
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // Tag 2 is the exchange request sent from the adapter's confirm dialog.
        if(tag == 2){
        	MyUtil.showSpecToast(mCMMMainActivity, "兑换成功！");
        }

    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        if (tag == prizeListTag) {
            // Undoes the increment made by loadNextPage so that the next pull-up asks for the same
            // page again. For example, a failed request for page 3 leaves pageNumber at 2, and the
            // next load asks for 3 again.
            pageNumber--;
            listView.stopLoadMore();
            listView.stopRefresh();
        }
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);

    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
        // Both error paths share the same rollback and toast.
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


    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public GoodListItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows have no numeric key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on every call instead of reusing convertView, so each
            // row gets its own listener bound to its own item.
            View view = View.inflate(mCMMMainActivity, R.layout.good_list_item, null);
            GoodListItem gli = getItem(position);

            TextView name = (TextView) view.findViewById(R.id.name);
            TextView count = (TextView) view.findViewById(R.id.count);
            Button buy = (Button) view.findViewById(R.id.buy);
            name.setText(gli.name);
            count.setText(gli.intergral+"金币起兑");
            // Hides the divider under the last row only.
            if (position == list.size() - 1) {
                view.findViewById(R.id.diver).setVisibility(View.INVISIBLE);
            }
            buy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MyUtil.showDialogWithOkCancleAction(mCMMMainActivity, "是否确认兑换？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the item's id with tag 2, and onFinished answers with a
                            // success toast; the list itself is not reloaded.
                            NetWorkManager.addIntegralExchange(mCMMMainActivity, true, false, "正在加载数据", GoodsListSubView.this, 2, gli.id);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                }
            });

            return view;
        }

    }
    private void loadNextPage(boolean showDialog) {
        // Raised before the request, so the value sent is the page being asked for and the value
        // onFinished sees is the same page.
        pageNumber++;
        NetWorkManager.goodsList(mCMMMainActivity, showDialog, false, "加载数据中...", this, prizeListTag, pageNumber, Constants.COMMON_PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        // Setting 0 first makes loadNextPage request page one, which is the page onFinished treats
        // as a replacement.
        pageNumber = 0;
        loadNextPage(true);
    }

    @Override
    public void onLoadMore() {
        // No dialog is shown for pull-up loads; the list's own footer indicator covers them.
        loadNextPage(false);
    }
}
