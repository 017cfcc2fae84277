/*
 * Shows a paged list of prizes that can be redeemed for points, and redeems one after a
 * confirmation dialog. onResume triggers a refresh. The refresh resets pageNumber to 0, and
 * loadNextPage increments it before each request, so the first request after a refresh is always
 * page 1 and its response clears the accumulated list. Pull-to-load stays enabled only while full
 * pages come back. Responses arrive in onFinished keyed by tag: prizeListTag for pages and 2 for a
 * redemption. The title bar pops on the left and pushes the exchange history on the right.
 */
package com.zalvirex.exjr.subview;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.model.GoodListItem;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.NewXListView;
import com.zalvirex.exjr.widge.NewXListView.IXListViewListener;
import com.zalvirex.webmanager.NetWorkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品列表页
 */
public class GoodsListSubView extends BaseSubView implements
        WebRequestCallbackInfc, IXListViewListener {

    /**
     * Tag for page requests. The int tag in the callbacks is compared against it through unboxing.
     */
    private final Integer prizeListTag = 0;
    private final Integer exchangeTag = 1;
    /**
     * Last page requested, with 0 meaning none yet. It is incremented before each request and
     * decremented again when that request fails.
     */
    private Integer pageNumber = 0;
    private NewXListView listView;
    /**
     * Items from every page loaded since the last refresh. The adapter reads it directly.
     */
    private List<GoodListItem> list;
    private ImageView empty;
    private Myadapter adapter;

    public GoodsListSubView(CMMMainActivity activity) {
        super(activity);
    }

    @Override
    void initView() {
        // Created before any request, so onFinished and the adapter always have a list to use.
        list = new ArrayList<>();
        mView = mLayoutInflater.inflate(R.layout.good_list, null);
        listView = (NewXListView) mView.findViewById(R.id.good_list);
        listView.setXListViewListener(this);
        empty = (ImageView) mView.findViewById(R.id.empty);
    }

    @Override
    public void onResume() {
        // Every resume reloads from page 1 and discards rows loaded earlier.
        onRefresh();
        super.onResume();
    }

    @Override
    public String getTitleText() {
        return "我的积分";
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
    public OnClickListener getTitleRightOnClickListener() {
        return new OnClickListener() {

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
            // A missing "list" array is treated as an empty page below, so the adapter and loading
            // state are still updated.
            JSONArray array = responst.result.getJSONObject("data")
                    .getJSONArray("list");
            if (array == null) {
                array = new JSONArray();
            }
            // A page-1 response replaces the list instead of appending to it.
            if (pageNumber == 1) {
                list.clear();
            }
            // A short page means no more data. For example, with a page size of 10, a page of 7
            // items turns pull-to-load off, while exactly 10 keeps it on.
            if (array.size() < Constants.COMMON_PAGE_SIZE) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
            // Both indicators are stopped, whether the request came from pull-to-refresh or from
            // load-more.
            listView.stopLoadMore();
            listView.stopRefresh();
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // The last constructor argument is always an empty string here.
                GoodListItem gli = new GoodListItem(obj.getString("id"),
                        obj.getString("prizeName"), obj.getString("prizeDesc"),
                        obj.getString("needScore"), "");
                list.add(gli);
            }
            // One adapter over the whole accumulated list is set once and notified after every page.
            if (adapter == null) {
                adapter = new Myadapter();
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The empty image is shown when nothing has loaded at all; this method never hides it.
            if (list.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            }
        }
        // A redemption response only shows a toast; the prize list is not reloaded.
        if (tag == Integer.valueOf(2)) {
            MyUtil.showSpecToast(mCMMMainActivity, "兑换成功！");
        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);
        // Rolls back the page increment so the next load asks for the same page again. For
        // example, a refresh moves pageNumber from 0 to 1; if that fails it returns to 0, and the
        // next onLoadMore requests page 1 again.
        if (tag == prizeListTag) {
            pageNumber--;
            listView.stopLoadMore();
            listView.stopRefresh();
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

    /**
     * 数据加载
     */
    private void loadNextPage(boolean showDlg) {
        // Incrementing before the request means the response handlers see the page number that was
        // asked for.
        pageNumber++;
        NetWorkManager.goodsList(mCMMMainActivity, showDlg, false, "加载数据中...",
                this, prizeListTag, pageNumber, Constants.COMMON_PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        // A refresh shows the loading dialog, while load-more passes false and relies on the
        // list's own footer.
        pageNumber = 0;
        loadNextPage(true);
    }

    @Override
    public void onLoadMore() {
        loadNextPage(false);
    }

    /**
     * Reads the shared list live, so notifyDataSetChanged is enough after new rows are appended.
     */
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored. Because of this,
            // the divider's visibility and the buy listener always start clean for this position.
            View view = View.inflate(mCMMMainActivity, R.layout.good_list_item,
                    null);
            final GoodListItem gli = getItem(position);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView count = (TextView) view.findViewById(R.id.count);
            Button buy = (Button) view.findViewById(R.id.buy);
            name.setText(gli.name);
            count.setText(gli.intergral + "积分起兑");
            // The divider is hidden under the last row only; other rows keep the layout's default.
            if (position == list.size() - 1) {
                view.findViewById(R.id.diver).setVisibility(View.INVISIBLE);
            }
            buy.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirming sends the redemption for this item's id with tag 2, which
                    // onFinished answers with a toast. Cancelling does nothing.
                    MyUtil.showDialogWithOkCancleAction(mCMMMainActivity,
                            "是否确认兑换？", "确定", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    NetWorkManager.addIntegralExchange(
                                            mCMMMainActivity, true, false,
                                            "正在加载数据", GoodsListSubView.this,
                                            Integer.valueOf(2), gli.id);
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
                }
            });
            return view;
        }

    }

}
