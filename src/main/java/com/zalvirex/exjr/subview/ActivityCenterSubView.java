/*
 * Lists activities page by page, with pull-to-refresh and load-more. `pageNumber` counts the pages
 * requested, and `loadNextPage()` raises it before each request, so the first request asks for
 * page 1. `onFinished()` clears the list when page 1 comes back, appends the new items, turns off
 * load-more after a short page, shows an empty image when nothing exists and rebinds a fresh
 * adapter. Tapping an item that has a URL stores the web-view title, URL and type on the
 * controller and pushes the web view.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.enumtype.WebViewTypeEnum;
import com.zalvirex.exjr.model.ActivityCenterListItem;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.NewXListView;
import com.zalvirex.exjr.widge.SmartImageView;
import com.zalvirex.webmanager.NetWorkManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc,NewXListView.IXListViewListener{

	private List<ActivityCenterListItem> list;
	private NewXListView activityList;
	/**
	 * Last page number requested. 0 means none yet, and it is reset to 0 before a reload.
	 */
	private Integer pageNumber = 0;
	private ImageView empty;
	public ActivityCenterSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		list = new ArrayList<ActivityCenterListItem>();
		mView = mLayoutInflater.inflate(R.layout.activity_center_subview, null);
		activityList = (NewXListView) mView.findViewById(R.id.activity_list);
		empty = (ImageView) mView.findViewById(R.id.empty);
		activityList.setXListViewListener(this);
		// ListView divider height is given in pixels.
		activityList.setDividerHeight(10);
		activityList.setAdapter(new MyAdapter());
		activityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter position is shifted down by one before indexing `list`, so row
				// position 1 reads list index 0.
				ActivityCenterListItem acli = list.get(position-1);
				// Items without a URL ignore taps.
				if(acli.activityHTMLURL != null){
					// The attributes must be set before the push so the web view can read them.
					getController().setAttribute(Attribute.WEBVIEW_TITLE, acli.acticityTitle);
					getController().setAttribute(Attribute.WEBVIEW_URL,acli.activityHTMLURL);
					getController().setAttribute(Attribute.WEBVIEW_TYPE, WebViewTypeEnum.URL);
					getController().push(SubViewEnum.WEBVIEW);
				}
				
			}
		});
	}

	@Override
	public void onResume() {
		// The first page is loaded only while the list is still empty, so returning to this view
		// keeps the pages already shown.
		if(list.isEmpty()){
			pageNumber = 0;
			loadNextPage(true);
		}
		super.onResume();
	}

	@Override
	public String getTitleText() {
		return "活动中心";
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
	public void onFinished(WebRequestTask wtk, Object result, int tag) {
		WebResponse response = (WebResponse) result;
		JSONArray array = response.result.getJSONObject("data").getJSONArray("list");
		if(array == null){
			array = new JSONArray();
		}
		// Page 1 means the response is for a fresh load or a refresh. Old items are dropped and
		// the refresh indicator stops.
		if(pageNumber == 1){
			list.clear();
			activityList.stopRefresh();
		}
		activityList.stopLoadMore();
		// A page shorter than the page size is treated as the last one. For example, with a page
		// size of 10, a page of 7 items turns off load-more.
		if(array.size() < Constants.COMMON_PAGE_SIZE ){
			activityList.setPullLoadEnable(false);
		}
		for(int i = 0; i < array.size(); i++){
			JSONObject obj = array.getJSONObject(i);
			String url = obj.getString("url");
			ActivityCenterListItem acli = new ActivityCenterListItem(obj.getString("picPath"), obj.getString("name"),url);
			list.add(acli);
		}
		// The empty image is only ever made visible here, never hidden again.
		if(list.size() == 0){
			empty.setVisibility(View.VISIBLE);
		}
		// A new adapter is bound after each page instead of notifying the old one.
		activityList.setAdapter(new MyAdapter());
		// Stores the current time in shared preferences after each successful load.
		SharedpreferencesUtil.saveLastActivityTime(mCMMMainActivity, System.currentTimeMillis());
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
		public ActivityCenterListItem getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and a row is inflated only when none is passed in.
			if(convertView == null){
				convertView = View.inflate(mCMMMainActivity, R.layout.activity_center_list_item, null);
			}
			ActivityCenterListItem acli = getItem(position);
			SmartImageView img = (SmartImageView) convertView.findViewById(R.id.activity_img);
			TextView title = (TextView) convertView.findViewById(R.id.cativity_name);
			img.setBg(true);
			img.setImageUrl(acli.activityImgUrl);
			title.setText(acli.acticityTitle);
			return convertView;
		}

	}
	
	private void loadNextPage(boolean showDialog){
		pageNumber++;
		// The page counter goes up before the call, so the request carries the new number. The
		// dialog is shown only when the caller asks.
		NetWorkManager.activityList(mCMMMainActivity, showDialog, false, "正在加载数据", this, 0, Constants.COMMON_PAGE_SIZE, pageNumber);
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes the next request page 1, so `onFinished()` clears the list first.
		this.pageNumber = 0;
		loadNextPage(true);
	}

	@Override
	public void onLoadMore() {
		// Load-more requests the next page with no dialog, and its results are appended.
		loadNextPage(false);
	}
}
