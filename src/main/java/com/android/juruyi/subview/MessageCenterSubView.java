/*
 * Lists the user's messages in a pull-to-refresh list and reloads from page 1 whenever the view
 * resumes. refresh and loadMore both call NetWorkManager.msgList with this object as callback and
 * the GET_MESSAGE tag. onFinished appends each reply to the shared list, rebuilds the adapter and
 * records the load time. Tapping a row stores its model under the controller's MESSAGE attribute
 * and pushes the detail screen, which reads that attribute back.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.MessageCenterListModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.widge.NewXListView;
import com.android.juruyi.widge.NewXListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterSubView extends BaseSubView implements
		WebRequestCallbackInfc {

	private NewXListView messageList;
	/**
	 * Shared by the adapter and the item click handler; it accumulates every page loaded since the
	 * last refresh.
	 */
	private List<MessageCenterListModel> list;
	private final int GET_MESSAGE = 0;
	private MyAdapter adapter;
	/**
	 * Sent as the size argument only by loadMore; refresh sends Constants.COMMON_PAGE_SIZE
	 * instead.
	 */
	private int pageSize = 1;
	/**
	 * Used as the page index: refresh resets it to 1 and loadMore increments it, so the initial 20
	 * is replaced before the first request because onResume calls refresh.
	 */
	private int pageNumber = 20;
	private ImageView no_new;

	public MessageCenterSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		list = new ArrayList<MessageCenterListModel>();
		mView = mLayoutInflater.inflate(R.layout.message_center_subview, null);
		messageList = (NewXListView) mView.findViewById(R.id.message_list);
		// Pull-to-load starts disabled; nothing in this class enables it, and onFinished can only
		// turn it off again.
		messageList.setPullLoadEnable(false);
		no_new = (ImageView) mView.findViewById(R.id.no_new);
		messageList.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				refresh();
			}

			@Override
			public void onLoadMore() {
				loadMore();
			}
		});
		messageList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// position is offset by one for the list header
				getController().setAttribute(Attribute.MESSAGE, list.get(arg2 - 1));
				getController().push(SubViewEnum.MESSAGEDETAIL);
			}
		});
	}

	@Override
	public void onResume() {
		// Because this runs on every resume, coming back from the detail screen reloads the first
		// page and resets paging.
		refresh();
		super.onResume();
	}

	public void refresh() {
		// Cleared before the request because onFinished appends rather than replaces; without this
		// a refresh would duplicate earlier rows.
		list.clear();
		pageNumber = 1;
		NetWorkManager.msgList(mCMMMainActivity, true, false, "正在加载数据",
				MessageCenterSubView.this, GET_MESSAGE,
				Constants.COMMON_PAGE_SIZE + "", pageNumber + "");
	}

	public void loadMore() {
		// Incremented before the request, so the first load-more after a refresh asks for page 2.
		pageNumber++;
		NetWorkManager.msgList(mCMMMainActivity, false, false, "正在加载数据",
				MessageCenterSubView.this, GET_MESSAGE, pageSize + "", pageNumber + "");
	}

	@Override
	public String getTitleText() {
		return "消息中心";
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
	public String getTitleLeftText() {
		return "返回";
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		if (tag == GET_MESSAGE) {
			List<MessageCenterListModel> messageCenterListModelList = (List<MessageCenterListModel>) o;
			// Both indicators are stopped whichever call started the request, since refresh and
			// loadMore share the GET_MESSAGE tag.
			messageList.stopLoadMore();
			messageList.stopRefresh();
			// Compares the reply size with the current page index; after a refresh pageNumber is
			// 1, so only an empty reply disables load-more, while on page 3 a reply of 2 items
			// would.
			if (messageCenterListModelList.size() < pageNumber) {
				messageList.setPullLoadEnable(false);
			}
			list.addAll(messageCenterListModelList);
			// The placeholder follows the combined list, so an empty later page keeps it hidden
			// once earlier rows exist.
			if (list.size() == 0) {
				no_new.setVisibility(View.VISIBLE);
			} else {
				no_new.setVisibility(View.GONE);
			}
			// A new adapter is set on every reply rather than notifying the existing one.
			adapter = new MyAdapter();
			messageList.setAdapter(adapter);
			// Stamped only on a successful reply, using the device clock at the time the reply
			// arrives.
			SharedpreferencesUtil.saveLastMessageTime(mCMMMainActivity,
					System.currentTimeMillis());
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
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public MessageCenterListModel getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// Inflates only when no recycled row is supplied; recycled rows are re-bound below.
			if (arg1 == null) {
				arg1 = View.inflate(mCMMMainActivity,
						R.layout.message_center_list_item, null);
			}
			MessageCenterListModel mcl = getItem(arg0);
			TextView time = (TextView) arg1.findViewById(R.id.message_time);
			TextView message = (TextView) arg1
					.findViewById(R.id.message_context);
			ImageView message_icon = (ImageView) arg1
					.findViewById(R.id.message_icon);
			// The icon is shown for every row whatever the message contains.
			message_icon.setVisibility(View.VISIBLE);
			message_icon.bringToFront();
			TextView view1 = (TextView) arg1.findViewById(R.id.view1);
			time.setText(mcl.time);
			message.setText(mcl.messsage);
			return arg1;
		}

	}

}
