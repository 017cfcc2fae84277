/*
 * Shows a pageable list of financial products from NetWorkManager.productList; tapping a row
 * stores its id under Attribute.PRO_ID and pushes the PRODUCTDETAIL screen. Reloads from onResume,
 * pull-down and the title-bar button all reset leftPageNumber to 0 and call loadNextPage, which
 * raises it to 1 before requesting, while pull-up loading asks for the next page. onFinished
 * clears leftList on page 1, appends the new rows and hands the list to MyAdapter, while
 * onException rolls the page counter back.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.ProductItem;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.widge.DialogShow;
import com.android.juruyi.widge.NewXListView;
import com.android.juruyi.widge.ProductUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductListSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc  {
	private NewXListView leftListView;
	/**
	 * After the first load MyAdapter holds this very list object, because setList stores the
	 * reference, so clearing or appending here changes the rows shown.
	 */
	private List<ProductItem> leftList = new ArrayList<ProductItem>();
	private MyAdapter leftAdapter;
	private final int PRO_LIST_LEFT= 0;
	/**
	 * Page last requested; 0 means none yet, because loadNextPage increments before sending.
	 */
	private int leftPageNumber = 0;
	private String ID;
	private DialogShow dialog;
	
	public ProductListSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	void initView() {
		leftList = new ArrayList<ProductItem>();
		mView = mLayoutInflater.inflate(R.layout.product_list_subview, null);
		leftListView = (NewXListView) mView.findViewById(R.id.pro_list_left);
		leftListView.setPullLoadEnable(false);
		leftListView.setXListViewListener(new NewXListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				refreshListData();
			}

			@Override
			public void onLoadMore() {
				loadNextPage(false);
			}
		});
		leftAdapter = new MyAdapter();
		leftListView.setAdapter(leftAdapter);	
	leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				//点击购买数据统计
				MobclickAgent.onEvent(mCMMMainActivity, "userClickBuyInProductList");
				// Listener positions run one above the leftList index, so position 1 opens
				// leftList.get(0).
				getController().setAttribute(Attribute.PRO_ID, leftList.get(arg2 - 1).id);
				getController().push(SubViewEnum.PRODUCTDETAIL);
			}
		});
	}
	
	@Override
	public String getTitleText() {
		return "理财产品";
	}
	
	@Override
	public void onResume() {
		mCMMMainActivity.showTitleBar();
		// Runs on every resume, so the list starts over at page 1 instead of keeping earlier
		// pages.
		refreshListData();
		super.onResume();
	}

	@Override
	public String getTitleLeftText() {
		// The login prompt shows only while Constants.isLogin is false; the listener below then
		// opens the phone-registration screen.
		return Constants.isLogin?"":"登录";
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
		return Constants.isLogin?null: new View.OnClickListener() {
			
			public void onClick(View v) {
				getController().push(SubViewEnum.INPUTPHONEREGISTER);
			}
		};
	}

	@Override
	public View.OnClickListener getTitleRightOnClickListener() {
		return new View.OnClickListener() {
			
			public void onClick(View v) {
				leftPageNumber = 0;
				loadNextPage(true);
			}
		};
	}
	
	/**
	 * Lets the user type a product id; confirming toasts it (duration 0 is Toast.LENGTH_SHORT),
	 * stores it under PRO_ID, pushes the detail screen and dismisses the dialog.
	 */
	private void inputDialogShow(){
		dialog = new DialogShow(mCMMMainActivity,R.layout.dialogtext);
		dialog.show();
		Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
		Button btn_yes = (Button) dialog.findViewById(R.id.bttn_yes);
		final EditText  et_number = (EditText) dialog.findViewById(R.id.et_number);
		btn_yes.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				ID = et_number.getText().toString().trim();
				Toast.makeText(mCMMMainActivity, ID, 0).show();
				getController().setAttribute(Attribute.PRO_ID, ID);
				getController().push(SubViewEnum.PRODUCTDETAIL);
				dialog.dismiss();
			}
		});
		
		btn_no.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFinished(WebRequestTask wtk, Object result, int tag) {
		// Only tag 0, PRO_LIST_LEFT, gets past here, so the tag check below always passes.
		if (tag != 0) {
			return;
		}
		List<ProductItem> loadList = (List<ProductItem>) result;
		if (tag == PRO_LIST_LEFT) {
			// Page 1 is a fresh load: refreshListData sets the counter to 0, loadNextPage raises
			// it to 1, and here the old rows are dropped before the new ones are added.
			if (leftPageNumber == 1) {
				leftList.clear();
				leftListView.stopRefresh();
			}

			// A page shorter than COMMON_PAGE_SIZE is taken as the last, so pull-up loading is
			// turned off and an all-loaded toast is shown; a full page keeps pull-up loading on.
			if (loadList.size() < Constants.COMMON_PAGE_SIZE) {
				leftListView.stopLoadMore();
				leftListView.setPullLoadEnable(false);
				MyUtil.showSpecToast(mCMMMainActivity, "已全部加载");
			} else {
				leftListView.stopLoadMore();
				leftListView.setPullLoadEnable(true);
			}
			leftList.addAll(loadList);
			leftAdapter.setList(leftList);
			leftAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException result,
			int tag) {
		onException(wtk, result, tag);
	}

	@Override
	public void onException(WebRequestTask wtk, WebException exp, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, exp.msg);
		if (tag == PRO_LIST_LEFT) {
			// Rolls back so the next load retries the failed page: if page 3 fails the counter
			// drops to 2 and loadNextPage asks for 3 again; the check stops it going below 0.
			if (leftPageNumber > 0) {
				leftPageNumber--;
			}
			leftListView.stopRefresh();
			leftListView.stopLoadMore();
		}
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object obj, int tag) {
		
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
		
	}

	
	class MyAdapter extends BaseAdapter {
		
		private List<ProductItem> list = new ArrayList<ProductItem>();
		public void setList(List<ProductItem> list) {
			if (list != null) {
				this.list = list;
			}
		}
		
		public int getCount() {
			return list.size();
		}
		
		@Override
		public ProductItem getItem(int arg0) {
			return list.get(arg0);
		}
		
		public long getItemId(int arg0) {
			return arg0;
		}
		
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// Every call inflates a new row; the recycled arg1 is not used.
			View view = View.inflate(mCMMMainActivity,
					R.layout.pro_list_item, null);
			ProductItem pi = getItem(arg0);
			TextView year_earn = (TextView) view.findViewById(R.id.year_earn);
			TextView limit_data = (TextView) view.findViewById(R.id.limit_data);
			TextView limit_buy = (TextView) view.findViewById(R.id.limit_buy);
			TextView finance_present = (TextView) view.findViewById(R.id.finance_present);
			TextView pro_name = (TextView) view.findViewById(R.id.pro_name);
			TextView buy_number = (TextView) view.findViewById(R.id.buy_number);
			
			String yearEarn = pi.getYearEarnStr();
			year_earn.setText(yearEarn);
			// Text from the first "+" to the end gets its own colour and size; with no "+" the
			// text stays plain.
			int start = yearEarn.indexOf("+");
			 
			if(start>=0){
			StringUtil.addColorAndSize(year_earn, start, yearEarn.length(), 0, 20);
			}
			
			limit_data.setText("期限"+pi.limitData);
			// Channel 2 products are sold in shares: minAmount is shown as the share count and
			// baseAmount as the per-share price to two decimals; other channels show
			// computeMinBuyAmount formatted to two places.
			if(pi.productChannelId==2){
				limit_buy.setText(String.format("%s份起购，每份%.02f元", pi.minAmount, pi.baseAmount));
			}else{
				limit_buy.setText((StringUtil.formatMoney("" + pi.computeMinBuyAmount(), 2)+"元起购"));	
			}
			
			try {
				finance_present.setText("已融资" + StringUtil.formatFloatStr("" + Float.parseFloat(pi.financePresent),2) + "%");
			} catch (Exception e) {
				// Reached when financePresent is null or not a number; the double 0.00
				// concatenates as "0.0", giving "已融资0.0%".
				finance_present.setText("已融资" + 0.00 + "%");
			}
			if(pi.buyNumber != null){
				buy_number.setText(pi.buyNumber + "人购买");
			}else{
				buy_number.setText(0 + "人购买");
			}
			
			pro_name.setText(pi.proName);		
			
			ImageView typeImageView = (ImageView)view.findViewById(R.id.type_iv);
			 int typeResourceId = ProductUtil.getProductTypeResource(pi.cornerType);
			 // A resource id of 0 means no corner icon, so any earlier image is cleared.
			 if(typeResourceId == 0){
				 typeImageView.setImageDrawable(null);
			 }else{
				 typeImageView.setImageResource(typeResourceId);
			 }
			return view;
		}
	}
	
	private void loadNextPage(Boolean showDialog) {
		// Resets pass showDialog true, while the pull-up path passes false.
		leftPageNumber++;
		NetWorkManager.productList(mCMMMainActivity, showDialog,
				false, "正在加载数据", this,
				PRO_LIST_LEFT, 2, (Integer) Constants.COMMON_PAGE_SIZE, leftPageNumber);
	}

	private void refreshListData() {
		leftPageNumber = 0;
		loadNextPage(true);
	}
}
