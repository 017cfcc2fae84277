/*
 * Shows the user's messages in a pull-to-refresh list and reloads them each time the view resumes.
 * refresh clears the shared list and requests page 1, and loadMore requests the next page. Both
 * replies arrive in onFinished tagged GET_MESSAGE, which appends the batch, toggles the
 * empty-state image and attaches a new MyAdapter. MyAdapter reads that same list field rather than
 * a copy. Each successful load also saves the current time as the last message time in shared
 * preferences.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.model.MessageCenterListModel;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.NewXListView;
import com.zalvirex.webmanager.NetWorkManager;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {
    private final int GET_MESSAGE = 0;
    private List<MessageCenterListModel> list;
    private NewXListView messageList;
    private MyAdapter adapter;
    /**
     * Sent as the page-size argument only by loadMore; refresh sends Constants.COMMON_PAGE_SIZE
     * instead.
     */
    private int pageSize = 1;
    /**
     * Page number of the latest request: refresh resets it to 1, loadMore adds one, and onFinished
     * compares the batch size against it.
     */
    private int pageNumber = 20;
    private ImageView no_new;

    public MessageCenterSubView(CMMMainActivity cmmMainActivity) {
        super(cmmMainActivity);
    }

    @Override
    void initView() {
        list = new ArrayList<>();
        mView = mLayoutInflater.inflate(R.layout.message_center_subview, null);
        messageList = (NewXListView) mView.findViewById(R.id.message_list);
        messageList.setPullLoadEnable(false);
        no_new = (ImageView) mView.findViewById(R.id.no_new);
        messageList.setXListViewListener(new NewXListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > list.size()) {
                    return;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Refreshing on every resume means coming back to this view always reloads from page 1.
        refresh();
        super.onResume();
    }

    public void refresh() {
        // Cleared first because onFinished only appends, so the new page 1 replaces the old rows
        // instead of adding to them.
        list.clear();
        pageNumber = 1;
        NetWorkManager.msgList(mCMMMainActivity, true, false, "正在加载数据", this, GET_MESSAGE, "" + Constants.COMMON_PAGE_SIZE, "" + pageNumber);
    }

    public void loadMore() {
        pageNumber = pageNumber + 1;
        NetWorkManager.msgList(mCMMMainActivity, false, false, "正在加载数据", this, GET_MESSAGE, "" + pageSize, "" + pageNumber);
    }

    @Override
    public String getTitleText() {
        return "消息中心";
    }

    @Override
    public View.OnClickListener getTitleLeftOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
        if (tag == GET_MESSAGE) {
            // Relies on msgList delivering a List of MessageCenterListModel for this tag; a null
            // result would throw at size() below.
            List<MessageCenterListModel> messageCenterListModelList = (List<MessageCenterListModel>) o;
            // Both indicators are stopped because the same handler answers refresh and loadMore.
            messageList.stopLoadMore();
            messageList.stopRefresh();
            // A batch smaller than pageNumber disables pull-to-load. After refresh pageNumber is
            // 1, so only an empty batch does this.
            if (messageCenterListModelList.size() < pageNumber) {
                messageList.setPullLoadEnable(false);
            }
            list.addAll(messageCenterListModelList);
            // Checks the accumulated list, not the batch, so an empty later page keeps earlier
            // messages shown and the image hidden.
            if (list.size() == 0) {
                no_new.setVisibility(View.VISIBLE);
            }else{
                no_new.setVisibility(View.GONE);
            }
            // A fresh adapter over the same list is set instead of notifying the old one, so the
            // list rebinds every row.
            adapter = new MyAdapter();
            messageList.setAdapter(adapter);
            SharedpreferencesUtil.saveLastMessageTime(mCMMMainActivity,System.currentTimeMillis());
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
        public MessageCenterListModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated only when no recycled view is passed in, but their child views
                // are looked up again on every call.
                convertView = View.inflate(mCMMMainActivity, R.layout.message_center_list_item, null);
            }
            final MessageCenterListModel mcl = getItem(position);
            final TextView time = (TextView) convertView.findViewById(R.id.message_time);
            TextView message = (TextView) convertView.findViewById(R.id.message_context);
            ImageView message_icon = (ImageView) convertView.findViewById(R.id.message_icon);
            // The icon is made visible and brought to the front for every row, so its state never
            // depends on which recycled view is reused.
            message_icon.setVisibility(View.VISIBLE);
            message_icon.bringToFront();
            time.setText(mcl.time);
            message.setText(mcl.messsage);
            return convertView;
        }
    }
}
