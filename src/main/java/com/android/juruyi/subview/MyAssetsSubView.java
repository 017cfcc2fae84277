/*
 * Shows the user's asset summary and a six-item grid of account shortcuts. initView inflates the
 * layout and wires pull-to-refresh, the start button and the grid. onResume and each pull-down
 * request the assets with tag GET_ASSETS, and onFinished fills the totals and builds mUseModel
 * from the reply. The grid clicks and the guide path in onResume read mUseModel, so they depend on
 * a finished assets request. For transactions, invest records, recharge and withdraw, a user
 * without hasRealName is sent to identity confirmation instead, and request errors stop the
 * refresh animation and show the message as a toast.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.UseModel;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.BottomTab;
import com.android.juruyi.widge.MyGridView;
import com.android.juruyi.widge.PullToRefreshBase;
import com.android.juruyi.widge.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的资产
 */
public class MyAssetsSubView extends BaseSubView implements View.OnClickListener,WebRequestTask.WebRequestCallbackInfc {
	private Button start_getmoneys;
	/**
	 * Request tag passed to myAssetsNew and checked in onFinished and onException, so replies
	 * carrying any other tag are ignored there.
	 */
	private final int GET_ASSETS=1;
    /**
     * Built only in onFinished from the customerAccount object, so it stays null until the first
     * assets reply arrives.
     */
    private UseModel mUseModel;
    private MyGridView Isgridview;
    /**
     * Static, so one flag is shared by every instance; when it is set, the next onResume clears it
     * and opens the account centre instead of reloading.
     */
    public static boolean isGuide = false;
    private LinearLayout linear_tell;
    private TextView totalAssets,data_earn,tital_earn;
    private PullToRefreshScrollView mPullToRefreshScrollView;
	public MyAssetsSubView(CMMMainActivity cmmMainAct) {
		super(cmmMainAct);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_getmoney:
			// The start button switches the bottom tab to TAB2 rather than pushing a sub view.
			mCMMMainActivity.setSelectTabIndex(BottomTab.TabEnum.TAB2);
			break;

		default:
			break;
		}
		
	}
	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.myssets,null);
		mPullToRefreshScrollView =(PullToRefreshScrollView) mView.findViewById(R.id.pullT_refresh_view);
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pulling down runs the same request as onResume; onFinished or onException then
				// calls onRefreshComplete to stop the spinner.
				NetWorkManager.myAssetsNew(mView.getContext(), true, false, "正在加载数据", MyAssetsSubView.this,GET_ASSETS);
			}
		});
		start_getmoneys =(Button) mView.findViewById(R.id.start_getmoney);
		start_getmoneys.setOnClickListener(this);
		linear_tell =(LinearLayout) mView.findViewById(R.id.linear_tell);
		Isgridview=(MyGridView)mView.findViewById(R.id.gridview);
		data_earn=(TextView) mView.findViewById(R.id.data_earn);
		totalAssets=(TextView) mView.findViewById(R.id.all_available_count);
		tital_earn=(TextView) mView.findViewById(R.id.tital_earn);
		
		String[] itemTexts={ "个人中心","交易明细","投资记录","我的奖励", "充值","提现"};   //列表项的文本内容
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();//列表项内部内容
		
		for(int i=0;i<itemTexts.length;i++)               //遍历装载数据
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
		    // Item i gets the base value plus i, so the six texts map in order onto consecutive
		    // ids: 个人中心 gets the base and 提现 gets the base plus 5.
		    map.put("ItemImage", 2130837585 + i);       //列表项引用的图像，资源id连续排列
			map.put("ItemText", itemTexts[i]);            //列表项的文本
			lstImageItem.add(map);
		}
		//做适配
		SimpleAdapter saImageItems = new SimpleAdapter(mView.getContext(),
				lstImageItem,                       //数据来源
				R.layout.asset_list_item,   //item的视图
				new String[] {"ItemImage","ItemText"},//字典中的key
				new int[] {R.id.ItemImage,R.id.ItemText}//ImageItem中view的id
		);
		Isgridview.setAdapter(saImageItems);//适配数据到GridView中
		//列表项的点击事件
		Isgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view_show, int position,
					long id) {
				// Positions follow the order of itemTexts: 0 account centre, 1 transactions, 2
				// invest records, 3 rewards, 4 recharge, 5 withdraw.
				switch (position) {//点击每一项，跳转到对应页面
				case 0:
					try {
						// The user model is stored as USER_INFO before the push so that it is
						// already set when the account centre is pushed.
						getController().setAttribute(Attribute.USER_INFO, mUseModel);
						getController().push(SubViewEnum.ACOUNTCENTER);
					} catch (Exception e) {
					}
					break;
				case 1:
					try {
						if(mUseModel.hasRealName){
							getController().push(SubViewEnum.DEALRECORD);
						}else
							getController().push(SubViewEnum.IDENTITYCONFIRM);
					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						if(mUseModel.hasRealName){
							// Invest records open a web page, whose URL is set as
							// CUSTOMER_WEB_VIEW_URL before INVEST_RECORD is pushed.
							String url = Constants.QMMNetWorkBaseURL + "/mycurrPlan?showNav=0";
							getController().setAttribute(Attribute.CUSTOMER_WEB_VIEW_URL, url);
							getController().push(SubViewEnum.INVEST_RECORD);
						}else {
							getController().push(SubViewEnum.IDENTITYCONFIRM);
						}
					} catch (Exception e) {
					}
					break;
				case 3:
					try {
						getController().push(SubViewEnum.MYAWARD);
					} catch (Exception e) {
					}
					break;
				case 4:
					try {
						if(mUseModel.hasRealName){
							getController().push(SubViewEnum.RECHARGE);
						}else
							getController().push(SubViewEnum.IDENTITYCONFIRM);
					} catch (Exception e) {
					}
					break;
				case 5:
					try {
						if(mUseModel.hasRealName){
							getController().push(SubViewEnum.WITHDRAW);
						}else
							getController().push(SubViewEnum.IDENTITYCONFIRM);
					} catch (Exception e) {
					}
					break;
				default:
					break;
				}
			}
		});

		
	}
	@Override
	public View.OnClickListener getTitleRightOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getController().push(SubViewEnum.MESSAGECENTER);
			}
		};
	}
	
	@Override
	public int getTitleRightBt() {
		return R.drawable.top_bar_envelope_icon;
	}
	
	@Override
	public String getTitleText() {
		return "我的资产";
	}

	@Override
	public void onResume() {
		if(isGuide){
			isGuide = false;
			// With no assets reply yet there is no model to hand over, so it returns early,
			// skipping both the push and super.onResume().
			if(mUseModel==null)
				return;
			getController().setAttribute(Attribute.USER_INFO, mUseModel);
			getController().push(SubViewEnum.ACOUNTCENTER);
		}else{
			mCMMMainActivity.showTitleBar();
			// Every normal resume reloads the assets with a loading message, so the figures are
			// fetched again whenever the page is shown.
			NetWorkManager.myAssetsNew(mCMMMainActivity, true, false, "正在加载数据", this,GET_ASSETS);
		}
		super.onResume();
	}
	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}
	@Override
	public void handleResult(WebRequestTask wtk, Object result, int what) {
		
	}
	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int what) {
		// Common request errors take the same path as other exceptions.
		onException(wtk, e, what);
	}
	@Override
	public void onCanceled(WebRequestTask wtk, int what) {
		
	}
	@Override
	public boolean isArrowVisible() {
		return false;
	}
	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}
	@Override
	public void onFinished(WebRequestTask wtk, Object result, int what) {
		if(what==GET_ASSETS){
			// Ends a pull-to-refresh whether this reply came from a pull or from onResume.
			mPullToRefreshScrollView.onRefreshComplete();
			//个人资产
			WebResponse response = (WebResponse)result;
			JSONObject data = response.result.getJSONObject("data").getJSONObject("customerAccount");
			//投资
	    	Boolean isBuys = data.getBooleanValue("isBuy");
	    	// getBooleanValue gives false for a missing isBuy, so such an account sees the start
	    	// button instead of today's earnings.
	    	if(isBuys){
	    		linear_tell.setVisibility(View.VISIBLE);
	    		data_earn.setText(StringUtil.formatMoney((data.getString("todayTotalEarnings")),2));
	    	}else{
	    		start_getmoneys.setVisibility(View.VISIBLE);
	    	}
	    	mUseModel = new UseModel(data.getString("mobile"), data.getString("realName"), data.getString("idCardNumber"), data.getBooleanValue("hasPayPwd"), data.getBooleanValue("realNameAuthed"));
			tital_earn.setText(StringUtil.formatMoney((data.getString("totalEarnings")),2));
			// Formats with two decimal places, so a totalAssets of 1234.5 shows as 1234.50.
			totalAssets.setText(String.format("%.02f", data.getBigDecimal("totalAssets")));
		}
	
	}
	@Override
	public void onException(WebRequestTask wtk, WebException e, int what) {
		if(what==GET_ASSETS){
			mPullToRefreshScrollView.onRefreshComplete();
		}
		// The toast is shown for every request tag, not just GET_ASSETS.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
		}
}
