/*
 * Shows a paged list of activities. pageNumber holds the last page requested. loadNextPage
 * increments it before each request, and onRefresh resets it to 0 so the next request is page 1.
 * onFinished clears the list only when the answer is for page 1, then appends the rows and turns
 * load-more on or off. A failed request undoes the increment, so the same page is asked for again.
 * Tapping a row that has a URL stores its title, URL and type in the controller and pushes the
 * web-view screen.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.enumtype.WebViewTypeEnum;
import com.android.juruyi.model.ActivityCenterListItem;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.NewXListView;
import com.android.juruyi.widge.NewXListView.IXListViewListener;
import com.android.juruyi.widge.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterSubView extends BaseSubView implements WebRequestCallbackInfc,IXListViewListener
{
	
	private NewXListView activityList;
	private List<ActivityCenterListItem> list;
	private Integer pageNumber = 0;
	private ImageView empty;
	private MyAdapter adapter;
	
	public ActivityCenterSubView(CMMMainActivity m)
	{
		super(m);
	}

	@Override
	void initView()
	{
		list  = new ArrayList<ActivityCenterListItem>();
		mView = mLayoutInflater.inflate(R.layout.activity_center_subview, null);
		activityList = (NewXListView) mView.findViewById(R.id.activity_list);
		empty = (ImageView) mView.findViewById(R.id.empty);
		activityList.setXListViewListener(this);
		// The divider height is given in pixels.
		activityList.setDividerHeight(10);
		adapter = new MyAdapter();
		activityList.setAdapter(adapter);
		activityList.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// position is offset by one for the list header
				ActivityCenterListItem acli = list.get(position-1);
				// Rows without a URL ignore taps.
				if(acli.activityHTMLURL!=null)
				{
					getController().setAttribute(Attribute.WEBVIEW_TITLE, acli.acticityTitle);
					getController().setAttribute(Attribute.WEBVIEW_URL, acli.activityHTMLURL);
					getController().setAttribute(Attribute.WEBVIEW_TYPE, WebViewTypeEnum.URL);
					getController().push(SubViewEnum.WEBVIEW);
				}
			}
		});
	}
	@Override
	public void onResume() {
		// The first page is loaded only while the list is still empty, so returning to this screen
		// keeps the pages already shown.
		if(list.isEmpty())
		{
			// Reset so that loadNextPage requests page 1.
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
	public void onPreExecute(WebRequestTask wtk)
	{
		
	}
	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag)
	{
		// Every request uses tag 0, so the answer is handled without checking the tag.
		WebResponse response = (WebResponse) o;
		JSONArray array = response.result.getJSONObject("data").getJSONArray("list");
		// A missing list is treated as an empty page, which also turns load-more off below.
		if(array==null)
		{
			array = new JSONArray();
		}
		// At this point pageNumber is still the page that was just requested, so only a first-page
		// answer replaces the old rows.
		if(pageNumber==1)
		{
			list.clear();
			activityList.stopRefresh();
		}
		activityList.stopLoadMore();
		// A page shorter than COMMON_PAGE_SIZE is taken as the last one. A full page keeps
		// pull-to-load on, so when the total is an exact multiple of the page size, one more empty
		// page is fetched.
		if(array.size()<Constants.COMMON_PAGE_SIZE)
		{
			activityList.setPullLoadEnable(false);
		}
		else
		{
			activityList.setPullLoadEnable(true);
		}
		for(int i=0; i<array.size(); i++)
		{
			JSONObject obj = array.getJSONObject(i);
			String url = obj.getString("url");
			ActivityCenterListItem acli = new ActivityCenterListItem(obj.getString("picPath"), obj.getString("name"),url);
			list.add(acli);
		}
		if(list.size()==0)
		{
			empty.setVisibility(View.VISIBLE);
		}
		// The one adapter is refreshed, so the scroll position stays.
		adapter.notifyDataSetChanged();
		// Saved after every successful load, including load-more pages.
		SharedpreferencesUtil.saveLastActivityTime(mCMMMainActivity, System.currentTimeMillis());
	}
	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag)
	{
		// For example, a refresh sets 0 and loadNextPage makes it 1. A failure brings it back to
		// 0, so the next load asks for page 1 again.
		pageNumber = pageNumber - 1;
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}
	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag)
	{
		// Both kinds of failure roll back the page count and show the message the same way.
		onException(wtk, e, tag);
	}
	@Override
	public void onCanceled(WebRequestTask wtk, int tag)
	{
		
	}
	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag)
	{
		
	}
	@Override
	public WebRequestCallbackInfc getCallback()
	{
		return null;
	}
	
	class MyAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return list.size();
		}
		@Override
		public ActivityCenterListItem getItem(int position)
		{
			return list.get(position);
		}
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled rows are reused, and their child views are looked up again each time
			// because no holder is kept.
			if(convertView==null)
			{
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
		// Incremented before the request, so onFinished and onException see the number of the page
		// in flight.
		pageNumber = pageNumber + 1;
		NetWorkManager.activityList(mCMMMainActivity, showDialog, false, "正在加载数据", this, 0, Constants.COMMON_PAGE_SIZE, pageNumber);
	}
	@Override
	public void onRefresh()
	{
		pageNumber = 0 ;
		loadNextPage(true);
	}
	@Override
	public void onLoadMore()
	{
		// Load-more fetches without the loading dialog, while refresh and the first load show it.
		loadNextPage(false);
	}
}
