/*
 * Shows the user's account balance, with links to recharge, withdraw and their record lists. Each
 * resume refreshes the title bar and then requests the balance. onFinished shows the balance and
 * keeps a float copy in money, which the withdraw button checks before opening the withdraw view.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;

import java.math.BigDecimal;

public class AvailableSubview extends BaseSubView implements OnClickListener,WebRequestCallbackInfc{

	/**
	 * Tag of the balance request, matched in onFinished.
	 */
	private static final int AVAILABLE_AMOUNT = 1;
	/**
	 * Last balance received; it starts at 0, so withdraw is refused until a positive balance has
	 * arrived.
	 */
	private float money;
	
	public AvailableSubview(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.available_layout, null);
		mView.findViewById(R.id.recharge_list_tv).setOnClickListener(this);
		mView.findViewById(R.id.withdraw_list_tv).setOnClickListener(this);
		mView.findViewById(R.id.recharge_tv).setOnClickListener(this);
		mView.findViewById(R.id.withdraw_tv).setOnClickListener(this);
		// The hint toast shows only while the saved guide flag is unset, and the flag is saved
		// right after, so the hint appears once as long as the flag persists.
		if(!SharedpreferencesUtil.isAvailableGuide(mCMMMainActivity)){
			MyUtil.showSpecToast(mCMMMainActivity, "账户余额只能用于购买钱宝宝产品");
			SharedpreferencesUtil.saveAvailableGuide(mCMMMainActivity, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		NetWorkManager.availableAmount(mCMMMainActivity, true, false, "正在加载数据", this, AVAILABLE_AMOUNT);
	}
	
	
	@Override
	public String getTitleText() {
		return "账户余额";
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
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
	public void onPreExecute(WebRequestTask wrt) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object obj, int tag) {
		// A null reply leaves the previous balance and text unchanged.
		if(tag == AVAILABLE_AMOUNT){
			if(obj != null){
				// The reply is a BigDecimal, shown as it is with format "%.02f", so a value of
				// 12.5 is shown as "12.50".
				money = ((BigDecimal) obj).floatValue();
				((TextView)mView.findViewById(R.id.available_amount_tv)).setText(String.format("%.02f", obj));
			}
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
	public void handleResult(WebRequestTask wtk, Object result, int tag) {
		
	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_list_tv:
			getController().push(SubViewEnum.RECHARGE_LIST);
			break;
		case R.id.withdraw_list_tv:
			getController().push(SubViewEnum.WITHDRAW_LIST);
			break;
		case R.id.recharge_tv:
			getController().push(SubViewEnum.RECHARGE);
			break;
		case R.id.withdraw_tv:
			// A zero or negative balance shows a toast instead of opening the withdraw view.
			if(money <= 0){
				MyUtil.showSpecToast(mCMMMainActivity, "没有余额可提现");
			}else{
				getController().push(SubViewEnum.WITHDRAW);
			}
			break;
		}
	}

}
