/*
 * Shows the purchase form for one product whose id and detail model are read from controller
 * attributes, and sends the user on to voucher choice, recharge, bank-card choice or order
 * confirmation. Each edit of the input field recomputes the amount to pay, net of the selected
 * voucher. The voucher is read from the controller on every resume and the shared attribute is
 * cleared on pause. Channel 2 products count shares rather than money: they show price and
 * remaining-share rows, and fetch the voucher count and available balance over the network. The
 * Next click checks the minimum, multiples, remaining shares, balance and voucher limit before
 * storing the order in controller attributes and pushing the next view.
 */
package com.android.juruyi.subview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.BuyTicket;
import com.android.juruyi.model.ProductDetailModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.webservice.WebResponse;

public class TenderInputMoneySubView extends BaseSubView implements
		OnClickListener, WebRequestCallbackInfc {
	private TextView tv_paymoney;
	private LinearLayout lv_showpaymoney;
	/**
	 * Voucher taken from the controller in onResume; null means no voucher is applied to the pay
	 * amount or sent to the confirmation page.
	 */
	private BuyTicket userSelectedUserTicket;
	private EditText moneyCount;
	/**
	 * Last text typed, kept so onResume can recompute the pay amount once a voucher has been
	 * chosen.
	 */
	private String inputmoneycount;
	private String ticketcode;
	private ProductDetailModel pdm;
	private TextView canvoucher;
	private Button nextBt;
	private TextView pro_name;
	private TextView limit_money;
	private TextView limit_data;
	private TextView base_amount;
	private RelativeLayout available_pack_view;
	/**
	 * Product id sent with the balance request; stays null when the attribute is missing.
	 */
	private String proId;
	/**
	 * Only assigned for channel 2 products; its text is the balance string from onFinished, parsed
	 * as a float in onClick.
	 */
	private TextView availableAmountTextView;
	/**
	 * Tag that lets onFinished tell the balance request apart from other results.
	 */
	private static final int AVAILABLE_AMOUNT = 0x01;

	public TenderInputMoneySubView(CMMMainActivity context) {
		super(context);
	}

	@Override
	void initView() {
		// A missing id only shows a toast; setup carries on and proId stays null.
		if (getController().getAttribute(Attribute.PRO_ID) == null) {
			MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");
		} else {
			proId = (String) getController().getAttribute(Attribute.PRO_ID);
		}
		// pdm must be present, since its fields are read directly below and in every click.
		pdm = (ProductDetailModel) getController().getAttribute(
				Attribute.PRO_DETAIL);
		mView = mLayoutInflater.inflate(R.layout.tender_subview, null);
		base_amount = (TextView) mView.findViewById(R.id.base_amount);
		// Money-based wording by default; the channel 2 branch below overwrites these texts with
		// share-based ones.
		base_amount.setText("起购金额" + pdm.minOrderAmount + "元,"
				+ pdm.baseAmount + "元递增");
		pro_name = (TextView) mView.findViewById(R.id.pro_name);
		pro_name.setText(pdm.productName);
		limit_money = (TextView) mView.findViewById(R.id.limit_money);
		limit_money.setText("起投金额：" + StringUtil.formatMoney(pdm.minOrderAmount, 2));
		limit_data = (TextView) mView.findViewById(R.id.limit_data);
		limit_data.setText("理财期限：" + pdm.maturityAndUnit);
		nextBt = (Button) mView.findViewById(R.id.next);
		canvoucher = (TextView) mView.findViewById(R.id.canvoucher);
		lv_showpaymoney = (LinearLayout) mView
				.findViewById(R.id.lv_showpaymoney);
		tv_paymoney = (TextView) mView.findViewById(R.id.tv_paymoney);
		available_pack_view = (RelativeLayout) mView
				.findViewById(R.id.available_pack_view);
		available_pack_view.setOnClickListener(this);

		moneyCount = (EditText) mView.findViewById(R.id.money_count);

		moneyCount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				inputmoneycount = arg0.toString();
				// The row is made visible first; resetPayAmount hides it again when the net amount
				// is zero or less.
				lv_showpaymoney.setVisibility(View.VISIBLE);
				resetPayAmount(inputmoneycount);
			}
		});

		nextBt.setOnClickListener(this);

		// Channel 2 sells shares, so the labels switch to share counts and the price,
		// remaining-share and balance rows are revealed. Only here does the balance row get a
		// click listener and availableAmountTextView get assigned.
		if (pdm.productChannelId == 2) {
			limit_money.setText(String.format("起投份数：%s份", pdm.minAmount));
			base_amount.setText(String.format("起购份数%s份，每份%.02f元",pdm.minAmount, pdm.baseAmount));
			nextBt.setText("确认申购");
			TextView textView = (TextView) mView.findViewById(R.id.price_tv);
			textView.setVisibility(View.VISIBLE);
			textView.setText(String.format("每份金额：%.02f元", pdm.baseAmount));
			mView.findViewById(R.id.price_tv_line).setVisibility(View.VISIBLE);
			textView = (TextView) mView.findViewById(R.id.remaining_amount);
			textView.setVisibility(View.VISIBLE);
			textView.setText(String.format("剩余份数：%s份", pdm.remainingAmount));
			mView.findViewById(R.id.remaining_amount_line).setVisibility(View.VISIBLE);
			mView.findViewById(R.id.limit_data_line).setVisibility(View.VISIBLE);
			View view = mView.findViewById(R.id.available_amount_view);
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(this);
			availableAmountTextView = (TextView) mView
					.findViewById(R.id.available_amount);
		}
	}

	
	@Override
	public void onResume() { // 页面恢复
		userSelectedUserTicket = (BuyTicket) getController().getAttribute(
				Attribute.CURRENT_SELECTED_USER_TICKET);
		// With a voucher, its name replaces the count text and the pay amount is recomputed.
		// Without one, channel 2 reloads the voucher count and balance, so the balance shown is
		// refreshed only on resumes with no voucher.
		if(userSelectedUserTicket!=null){
			canvoucher.setText(userSelectedUserTicket.getTicketName());
			resetPayAmount(inputmoneycount);
		}else if (pdm.productChannelId == 2) {
			NetWorkManager.availableAndDjqCount(mCMMMainActivity, true, false,
					"正在加载数据", this, AVAILABLE_AMOUNT,proId);
		}
		super.onResume();
	}
	

	@Override
	public String getTitleText() {
		return "购买";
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
	public void onPause() {
		super.onPause();
		// Only the shared attribute is cleared; the field keeps its value until the next onResume
		// reads the attribute again.
		cleanSelectedUserTicket();
	}

	private void cleanSelectedUserTicket() {
		getController().setAttribute(Attribute.CURRENT_SELECTED_USER_TICKET,
				null);
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The two ifs are not chained, but the ids differ, so at most one branch acts per click.
		if (id == R.id.available_pack_view) {
			mCMMMainActivity.hideKeyBoard(null);
			getController().push(SubViewEnum.CANVOUCHER);
		}
		if (id == R.id.next) {
			if (TextUtils.isEmpty(moneyCount.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "请输入购买份额！");
			} else if (Float.parseFloat(pdm.minOrderAmount) > Long
					.parseLong(moneyCount.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "购买金额不能小于"
						+ pdm.minOrderAmount + "元");
			} else if (pdm.productChannelId==1 && Long.parseLong(moneyCount.getText()
					.toString()) % pdm.baseAmount != 0) {
				MyUtil.showSpecToast(mCMMMainActivity, "输入的金额必须为"
						+ pdm.baseAmount + "的整数倍！");
			} else {
				// Channel 1 stores the raw money text and moves to bank-card choice; channel 2
				// continues with the share checks below.
				if (pdm.productChannelId==1) {
					getController().setAttribute(Attribute.MONEY_COUNT,
							moneyCount.getText().toString());
					getController().push(SubViewEnum.CHOOSEBANKCARD);
				} else {
					int buyCount = 0;
					try {
						// On a parse failure buyCount stays 0, so the remaining-share check passes
						// and money becomes 0.
						buyCount = Integer.parseInt(moneyCount.getText().toString().trim());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if (buyCount > pdm.remainingAmount) {
						MyUtil.showSpecToast(mCMMMainActivity, String.format("最多只能申购%s份",pdm.remainingAmount));
						return;
					}
					// Example: 3 shares at 100.00 each gives 300.0.
					float money = buyCount * pdm.baseAmount;
					// The balance text must parse as a float; a balance below the order cost opens
					// the recharge dialog instead of continuing.
					if (Float.parseFloat(availableAmountTextView.getText().toString()) < money) {
						showRechargeDialog();
					}else if(userSelectedUserTicket!=null){
						// The order cost must reach the voucher's use limit; for example, a limit
						// of 500 rejects 300.0 and accepts 500.0.
						if(money>=Float.parseFloat(userSelectedUserTicket.getUseLimit())){
							noticketlimit();
						}else{
							MyUtil.showSpecToast(mCMMMainActivity, "购买金额必须大于代金券限额!");
						}
					}else{
						noticketlimit();
					}
				}
			}
		} else if (id == R.id.available_amount_view) {
			mCMMMainActivity.hideKeyBoard(null);
			getController().push(SubViewEnum.RECHARGE);
		}
	}

	 //没有代金券，或购买金额已达到代金券限额时，记录份数、金额和代金券后进入确认页面
	private void noticketlimit() {
		// Shares and money are recomputed from the field and stored as strings; 3 shares at 100.00
		// gives "3" and "300.0".
		int buycount =Integer.parseInt(moneyCount.getText().toString().trim());
		float money = buycount * pdm.baseAmount;
		getController().setAttribute(Attribute.MONEY_AMOUNT, "" + money);
		getController().setAttribute(Attribute.MONEY_COUNT, "" + buycount);
		if (userSelectedUserTicket != null) {
			getController().setAttribute(Attribute.CURRENT_BUY_TICKRT_CODE,
					userSelectedUserTicket.getUseCode());
		} else {
			// Storing null clears any voucher code left over from an earlier order.
			getController()
					.setAttribute(Attribute.CURRENT_BUY_TICKRT_CODE, null);
		}
		getController().push(SubViewEnum.CONFIRMTENDER);
	}

	private void showRechargeDialog() {
		// The second setMessage replaces the first, so the dialog shows the balance question. Only
		// the positive button navigates, to the recharge view; cancel just dismisses.
		new AlertDialog.Builder(mCMMMainActivity)
				.setMessage("提示")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getController().push(SubViewEnum.RECHARGE);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setMessage("余额不足，是否充值？").create().show();
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		// The response's data object supplies the voucher count, shown with a 张 suffix in the
		// voucher row, and the available balance string that onClick later parses.
		if (tag == AVAILABLE_AMOUNT) {
			WebResponse responst = (WebResponse) o;
			JSONObject data = responst.result.getJSONObject("data");
			canvoucher.setText(String.valueOf(data.getInteger("userDjqTicketCount")+"张"));
			availableAmountTextView.setText(data
					.getString("available"));
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException we, int tag) {
		// Request failures only show the server message; the balance text keeps its previous
		// value.
		MyUtil.showSpecToast(mCMMMainActivity, we.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException we, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, we.msg);
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {

	}

	/**
	 * Shows the amount to pay as shares times baseAmount (for channel 1, the typed money amount)
	 * minus the selected ticket's value. For example, 3 shares at 100.00 with a 50 ticket shows
	 * 250.0元. When the result is zero or less, the row is hidden. Input that is not a whole number
	 * makes Integer.valueOf throw.
	 */
	private void resetPayAmount(String mcount) {
		int buyShares = StringUtil.isEmpty(mcount) ? 0 : Integer
				.valueOf(mcount);
		Float baseAmount = pdm.baseAmount;
		float tiketValue = userSelectedUserTicket == null ? 0
				: userSelectedUserTicket.value;
		// Example for channel 1: input 500 with a 50 voucher gives 450.0; for channel 2 the input
		// is first multiplied by the share price.
		float payAmount = (pdm.productChannelId == 1 ? buyShares : buyShares * baseAmount) - tiketValue;
		if (payAmount > 0) {
			lv_showpaymoney.setVisibility(View.VISIBLE);
			tv_paymoney.setText(String.valueOf(payAmount) + "元");
		} else {
			lv_showpaymoney.setVisibility(View.GONE);
		}
	}
}
