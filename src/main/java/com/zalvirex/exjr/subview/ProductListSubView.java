/*
 * Shows a paged list of products fetched through NetWorkManager.productList and opens the product
 * detail screen when a row is tapped. A refresh (on resume, on pull-down or from the right title
 * button) resets pageNumber to 0, and loadNextPage then raises it to 1; pulling up asks for the
 * next page. Each page comes back through onFinished, which clears the rows on page 1, appends the
 * page and gives the same list object to MyAdapter for drawing. A short page turns pull-up loading
 * off, and a failed request steps pageNumber back so the same page is asked for again.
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
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.model.ProductItem;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.NewXListView;
import com.zalvirex.exjr.widge.ProductUtil;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductListSubView extends BaseSubView implements
		WebRequestTask.WebRequestCallbackInfc {
	/**
	 * Backing rows for the list view. After setList, MyAdapter holds this same object, so clearing
	 * or appending here changes what the adapter shows.
	 */
	private List<ProductItem> list = new ArrayList<ProductItem>();
	private NewXListView listView;
	private MyAdapter adapter;
	/**
	 * Tag sent with each product-list request and checked in onFinished and onException, so
	 * replies with any other tag leave the list and pageNumber alone.
	 */
	private final int PRO_LIST_RIGHT = 1;
	/**
	 * Number of the last page requested. 0 means nothing has been asked for yet, and loadNextPage
	 * increments before sending, so the first request is for page 1.
	 */
	private int pageNumber = 0;

	public ProductListSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);

	}

	@Override
	void initView() {
		list = new ArrayList<ProductItem>();
		mView = mLayoutInflater.inflate(R.layout.product_list_subview, null);
		listView = (NewXListView) mView.findViewById(R.id.pro_list);
		// Pull-up loading starts off, and onFinished turns it on only after a full page has
		// arrived.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new NewXListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refreshListData();
			}

			@Override
			public void onLoadMore() {
				// Loads the next page without a progress dialog, unlike the refresh paths.
				loadNextPage(false);
			}
		});
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MobclickAgent.onEvent(mCMMMainActivity,
						"userClickBuyInProductList");
				// position 0 is the list view's header
				getController().setAttribute(Attribute.PRO_ID,
						list.get(position - 1).id);
				getController().push(SubViewEnum.PRODUCTDETAIL);
			}
		});
	}

	@Override
	public String getTitleText() {
		return "产品列表";
	}

	@Override
	public void onResume() {
		mCMMMainActivity.showTitleBar();
		// Reloads from page 1 each time the view resumes, so the list restarts at the first page.
		refreshListData();
		super.onResume();
	}

	@Override
	public String getTitleLeftText() {
		// When logged in, the left button shows no text and getTitleLeftOnClickListener returns
		// null. Otherwise the button reads "login" and opens the phone registration screen.
		return Constants.isLogin ? "" : "登录";
	}

	@Override
	public String getTitleRightText() {
		return "刷新";

	}

	@Override
	public boolean isArrowVisible() {
		return false;
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return Constants.isLogin ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getController().push(SubViewEnum.INPUTPHONEREGISTER);
			}
		};
	}

	@Override
	public View.OnClickListener getTitleRightOnClickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same steps as refreshListData: set the page count back to 0, then load page 1
				// with a dialog.
				pageNumber = 0;
				loadNextPage(true);
			}
		};
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFinished(WebRequestTask wtk, Object resultObj, int requestTag) {
		if (requestTag == PRO_LIST_RIGHT) {
			List<ProductItem> loadList = (List<ProductItem>) resultObj;
			// Page 1 means a refresh, so the old rows are dropped before the new ones are
			// appended, and the pull-down indicator is stopped.
			if (pageNumber == 1) {
				list.clear();
				listView.stopRefresh();
			}
			// Fewer rows than a full page marks the last page. For a page size of 10, a reply of 7
			// rows turns pull-up off and shows an all-loaded toast, while a reply of 10 keeps
			// pull-up on.
			if (loadList.size() < Constants.COMMON_PAGE_SIZE) {
				listView.stopLoadMore();
				listView.setPullLoadEnable(false);
				MyUtil.showSpecToast(mCMMMainActivity,
						"已全部加载");
			} else {
				listView.stopLoadMore();
				listView.setPullLoadEnable(true);
			}
			list.addAll(loadList);
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException ex, int requestTag) {
		if (requestTag == PRO_LIST_RIGHT) {
			// Undoes the increment from loadNextPage so the next pull-up asks for the same page.
			// For example, if page 3 fails, pageNumber goes back to 2 and the next load requests
			// page 3 again.
			pageNumber--;
			listView.stopRefresh();
			listView.stopLoadMore();
		}
		// The error message is shown for any request tag, not only for product-list requests.
		MyUtil.showSpecToast(mCMMMainActivity, ex.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException ex,
			int requestTag) {
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int requestTag) {
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object resultObj, int requestTag) {
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	private void loadNextPage(Boolean showDialog) {
		// Incremented before the call, so onFinished and onException see the number of the page
		// that was requested.
		pageNumber++;
		NetWorkManager.productList(mCMMMainActivity, showDialog, false,
				"正在加载数据", this, PRO_LIST_RIGHT, 2,
				Constants.COMMON_PAGE_SIZE, pageNumber);
	}

	private void refreshListData() {
		pageNumber = 0;
		loadNextPage(true);
	}

	class MyAdapter extends BaseAdapter {
		private List<ProductItem> list = new ArrayList<ProductItem>();

		/**
		 * A null argument is ignored and the previous list is kept.
		 */
		public void setList(List<ProductItem> list) {
			if (list != null) {
				this.list = list;
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public ProductItem getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(mCMMMainActivity,
					R.layout.pro_list_item, null);
			ProductItem pi = getItem(position);
			TextView year_earn = (TextView) view.findViewById(R.id.year_earn);
			TextView limit_data = (TextView) view.findViewById(R.id.limit_data);
			TextView limit_buy = (TextView) view.findViewById(R.id.limit_buy);
			TextView finance_present = (TextView) view
					.findViewById(R.id.finance_present);
			TextView pro_name = (TextView) view.findViewById(R.id.pro_name);
			TextView buy_number = (TextView) view
					.findViewById(R.id.buy_number);
			year_earn.setText(pi.proYearEarn);
			limit_data.setText("期限" + pi.limitData);
			// For channel 2 the minimum is a number of shares, and each share costs baseAmount.
			// For example, 5 shares with a base of 100 shows "5份起购，每份100.00元".
			if (pi.productChannelId == 2) {
				limit_buy.setText(String.format("%s份起购，每份%.02f元", pi.minAmount,
						pi.baseAmount));
			} else {
				limit_buy.setText(StringUtil.formatMoney(
						"" + pi.computeMinBuyAmount(), 2) + "元起购");

			}
			// financePresent is a string. If parsing fails, for example on null or non-numeric
			// text, the row shows 0.0% instead.
			try {
				finance_present.setText("已融资"
						+ StringUtil.formatFloatStr(
								"" + Float.parseFloat(pi.financePresent), 2)
						+ "%");
			} catch (Exception e) {
				finance_present.setText("已融资0.0%");
			}
			year_earn.setText(pi.proYearEarn);
			// A missing buyer count is shown as 0 buyers.
			if (pi.buyNumber != null) {
				buy_number.setText(pi.buyNumber + "人购买");
			}else {
				buy_number.setText("0人购买");
			}
			pro_name.setText(pi.proName);
			ImageView typeImageView = (ImageView) view
					.findViewById(R.id.type_iv);
			int typeResourceId = ProductUtil.getProductTypeResource(pi.cornerType);
			// A resource id of 0 from ProductUtil means this corner type has no badge, so the
			// image is cleared.
			if (typeResourceId == 0) {  
				typeImageView.setImageDrawable(null);
			} 
			else {
				typeImageView.setImageResource(typeResourceId);
			}
			return view;
		}
	}
}
