/*
 * Shows the account balance and links to the recharge and withdraw screens and to their history
 * lists. The balance is fetched again on every resume. The reply sets both the shown amount and
 * `money`, and `money` gates the withdraw button.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.webmanager.NetWorkManager;

import java.math.BigDecimal;

/**
 * 钱夹余额
 * 
 */
public class AvailableSubview extends BaseSubView implements OnClickListener,
		WebRequestCallbackInfc {

	/**
	 * Request tag used to match the balance reply in `onFinished`.
	 */
	private final static int AVAILABLE_AMOUNT = 1;
	
	/**
	 * Holds the last balance received. It stays 0 until a reply arrives.
	 */
	private float money;

	public AvailableSubview(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.available_layout, null);
		mView.findViewById(R.id.recharge_list_tv).setOnClickListener(this);
		mView.findViewById(R.id.withdraw_list_tv).setOnClickListener(this);
		mView.findViewById(R.id.recharge_tv).setOnClickListener(this);
		mView.findViewById(R.id.withdraw_tv).setOnClickListener(this);
		// The first time this view is built, it records that the balance guide has been seen.
		if (!SharedpreferencesUtil.isAvailableGuide(mCMMMainActivity)) {
			SharedpreferencesUtil
					.saveAvailableGuide(mCMMMainActivity, true);
		}
	}

	@Override
	public void onResume() {
		// The title bar is set first, then the balance is requested again, so returning from
		// recharge or withdraw shows a fresh amount.
		super.onResume();
		NetWorkManager.availableAmount(mCMMMainActivity, true, false,
				"正在加载数据", this, AVAILABLE_AMOUNT);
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
			public void onClick(View arg0) {
				getController().pop();
			}
		};
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object result, int resultTag) {
		if (resultTag == AVAILABLE_AMOUNT) {
			if (null != result) {
				// The result is a BigDecimal or null. It is shown as it is with two decimals, for
				// example 12.5 becomes "12.50".
				money = ((BigDecimal) result).floatValue();
				((TextView) mView.findViewById(R.id.available_amount_tv))
						.setText(String.format("%.02f", result));
			}
		}
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e,
			int resultTag) {

	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int resultTag) {
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int resultTag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object resultObj, int resultTag) {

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
			// Withdrawing is blocked while `money` is 0 or below, which is also the case before
			// any balance has loaded.
			if (money <= 0.0f) {
				MyUtil.showSpecToast(mCMMMainActivity, "没有余额可提现");
				return;
			}
			getController().push(SubViewEnum.WITHDRAW);
			break;
		}

	}
}
