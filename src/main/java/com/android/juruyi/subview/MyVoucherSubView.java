/*
 * Shows the user's vouchers on two swipeable tabs, each a ListView filled by its own network
 * request. initView builds the cursor image, the tab labels and the pager in that order, then
 * requests tab one's list. Selecting a page slides the cursor, swaps the label colors and requests
 * that page's list again. The subview is the callback for both requests, and onFinished tells them
 * apart by the tag passed in: numberone (0) for tab one, numbertwo (1) for tab two.
 */
package com.android.juruyi.subview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.adapter.MyVoucherAdapter;
import com.android.juruyi.adapter.MyVoucherAdaptertwo;
import com.android.juruyi.model.VoucherModel;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherSubView extends BaseSubView implements
		WebRequestTask.WebRequestCallbackInfc {
	private ViewPager viewPager; // viewpager
	private ImageView imageView;// 动画图片
	private TextView textView1, textView2;
	private List<View> views; // Tab页面列表
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	MyVoucherAdapter adapter;
	MyVoucherAdaptertwo adapter2;
	private ListView listview1;
	private ListView listview2;
	private List<VoucherModel> vlist;
	private ImageView iv_notvoucher1;
	private ImageView iv_notvoucher2;
	/**
	 * Request tag for tab one, left at its default 0; it must differ from numbertwo for onFinished
	 * to route each response to the right list.
	 */
	private int numberone;
	private int numbertwo = 1;

	public MyVoucherSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		// Each response fills a new vlist for its own tab.
		vlist = new ArrayList<VoucherModel>();
		mView = mLayoutInflater.inflate(R.layout.my_voucher_subview, null);
		// InitImageView must run before InitViewPager, because the page-change listener created
		// there reads offset and bmpW when it is constructed and would otherwise get zeros.
		InitImageView();
		InitTextView();
		InitViewPager();
		// Only tab one is requested up front; tab two is first loaded when its page is selected.
		loaddata(true);
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	/**
	 * Requests tab one's voucher list with tag numberone, passing is_needDialog and the loading
	 * text through to NetWorkManager.
	 */
	public void loaddata(Boolean is_needDialog) {

		NetWorkManager.myvoucherlistone(mCMMMainActivity, is_needDialog, false,
				"正在加载数据", this, numberone);

	}

	private void InitViewPager() {
		viewPager = (ViewPager) mView.findViewById(R.id.vPager);
		views = new ArrayList<View>();
		View vouher1View = mLayoutInflater.inflate(R.layout.my_voucher_item1, null);
		listview1 = (ListView) vouher1View.findViewById(R.id.lv_voucher1);
		View vouher2View = mLayoutInflater.inflate(R.layout.my_voucher_item2, null);
		listview2 = (ListView) vouher2View.findViewById(R.id.lv_voucher2);
		// The ListViews themselves, not their inflated layouts, become the pager pages.
		views.add(listview1);
		views.add(listview2);
		viewPager.setAdapter(new MyViewPagerAdapter(views));
		viewPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so the initial selection does not
		// trigger a load; initView requests tab one itself.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void InitImageView() {
		imageView = (ImageView) mView.findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(mView.getResources(),
				R.drawable.line_pitch).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mView.getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centers the cursor within the left half of the screen: with screenW 720 and bmpW 120,
		// offset is (360 - 120) / 2 = 120.
		offset = (screenW / 2 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		imageView.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * 头标点击监听
	 */
	private class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page this label selects: 0 for textView1, 1 for textView2.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Changing the page also fires onPageSelected, which loads data and slides the cursor;
			// the label colors are set here as well.
			viewPager.setCurrentItem(index);
			if (index == 0) {
				textView1.setTextColor(mView.getContext().getResources()
						.getColor(R.color.my_voucher1));
				textView2.setTextColor(mView.getContext().getResources()
						.getColor(R.color.my_voucher2));
			} else {
				textView1.setTextColor(mView.getContext().getResources()
						.getColor(R.color.my_voucher2));
				textView2.setTextColor(mView.getContext().getResources()
						.getColor(R.color.my_voucher1));
			}
		}
	};

	private void InitTextView() {
		textView1 = (TextView) mView.findViewById(R.id.text1);
		textView2 = (TextView) mView.findViewById(R.id.text2);
		textView1.setOnClickListener(new MyOnClickListener(0));
		textView2.setOnClickListener(new MyOnClickListener(1));
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance between the two cursor positions, equal to half the screen width: with offset
		 * 120 and bmpW 120, one is 360. It is computed once, when InitViewPager builds the
		 * listener.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Slides from the old tab's x position to the new one, e.g. from 0 to 360 when moving
			// from tab 0 to tab 1; currIndex must be read before it is updated below.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			imageView.startAnimation(animation);
			if (currIndex == 0) {
				textView1.setTextColor(mView.getContext().getResources()
						.getColor(R.color.my_voucher1));
				textView2.setTextColor(mView.getContext().getResources()
						.getColor(R.color.my_voucher2));
				// Tab one is reloaded each time it is selected, with a loading dialog.
				loaddata(true);
			} else {
				textView1.setTextColor(mView.getContext().getResources()
						.getColor(R.color.my_voucher2));
				textView2.setTextColor(mView.getContext().getResources()
						.getColor(R.color.my_voucher1));
				// Tab two's request uses tag numbertwo, so onFinished fills listview2.
				NetWorkManager.myvoucherlisttwo(mCMMMainActivity, true, false,
						"正在加载数据", MyVoucherSubView.this, numbertwo);

			}

		}
	}

	@Override
	public String getTitleText() {
		return "我的代金券";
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
				// Back removes this subview through the controller's pop.
				getController().pop();
			}
		};
	}

	public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;// 构造方法，参数是页卡
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));// 删除页卡
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
			// Pages are added at child index 0, and the view itself is returned as the page key,
			// which is why isViewFromObject compares by identity.
			container.addView(mListViews.get(position), 0);// 添加页卡
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();// 返回页卡的数量
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		// Response for tab one: the vouchers sit under data.list, and a missing list is treated as
		// empty, giving an empty adapter.
		if (tag == numberone) {
			WebResponse res = (WebResponse) o;
			JSONArray jsonarray = res.result.getJSONObject("data").getJSONArray(
					"list");
			if (jsonarray == null) {
				jsonarray = new JSONArray();
			}
			vlist = new ArrayList<VoucherModel>();
			for (int i = 0; i < jsonarray.size(); i++) {
				JSONObject jsonobj = jsonarray.getJSONObject(i);
				// Each entry maps ticketType, value, ticketName, endDate and expire into a
				// VoucherModel in that constructor order; fastjson's getIntValue gives 0 when
				// value is absent.
				VoucherModel vouchermodel = new VoucherModel(
						jsonobj.getString("ticketType"),
						jsonobj.getIntValue("value"),
						jsonobj.getString("ticketName"),
						jsonobj.getString("endDate"),
						jsonobj.getBoolean("expire"));
				vlist.add(vouchermodel);
			}
			// A new adapter is built over this response's vlist, instead of refreshing an
			// existing one.
			MyVoucherAdapter adapter = new MyVoucherAdapter(mCMMMainActivity, vlist);
			listview1.setAdapter(adapter);
		}
		if (tag == numbertwo) {
			// A new list, so that tab two shows only this response.
			vlist = new ArrayList<VoucherModel>();
			WebResponse res = (WebResponse) o;
			JSONArray jsonarray = res.result.getJSONObject("data").getJSONArray(
					"list");
			if (jsonarray == null) {
				jsonarray = new JSONArray();
			}
			for (int i = 0; i < jsonarray.size(); i++) {
				JSONObject jsonobj = jsonarray.getJSONObject(i);
				VoucherModel vouchermodel = new VoucherModel(
						jsonobj.getString("ticketType"),
						jsonobj.getIntValue("value"),
						jsonobj.getString("ticketName"),
						jsonobj.getString("endDate"),
						jsonobj.getBoolean("expire"));
				vlist.add(vouchermodel);
			}

			MyVoucherAdaptertwo adapter2 = new MyVoucherAdaptertwo(mCMMMainActivity, vlist);
			// Tab two uses its own adapter class over the same VoucherModel type.
			listview2.setAdapter(adapter2);

		}

	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {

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

		// Returns null; each request is given this subview directly as its callback.
		return null;
	}

}
