/*
 * Runs a withdrawal screen inside the main activity's sub-view stack: the user picks a bound bank
 * card, enters an amount and a trading password, and submits a withdrawal request. Each resume
 * fires two network requests, one for the card list and one for the available balance. Their
 * results, and the withdrawal result, come back through onFinished, told apart by integer tags.
 * The chosen card and the balance live in fields that onClick reads when it checks input, and card
 * choice is passed through controller attributes.
 */
package com.android.juruyi.subview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.juruyi.BindBankCardActivity;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.ChoiceBankModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.widge.SmartImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class WithdrawSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc, View.OnClickListener {
	private EditText mMoneyEditText,mPasswordEditText;
	private TextView mBindCardTextView,amountTextView,bankNameView;
	private ChoiceBankModel chooseBankCard;
	private List<ChoiceBankModel> mBankList;
	/**
	 * Starts at zero so the balance text and the amount check work before any value arrives;
	 * initView and the AVAILABLE_AMOUNT result replace it.
	 */
	private BigDecimal ableWithdrawalAmount = BigDecimal.ZERO;
	private SmartImageView bankIconView;
	private View mBankInfoView;

	/**
	 * Tags passed to NetWorkManager and matched in onFinished to route each response.
	 */
	private final int MY_BANK_CARD_LIST = 0;
	private final int WITHDRAW_REQUEST = 1;
	private final int AVAILABLE_AMOUNT = 2;
	public WithdrawSubView(CMMMainActivity c) {
		super(c);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.withdraw_layout, null);
		mMoneyEditText = (EditText) mView.findViewById(R.id.money_et);
		mPasswordEditText = (EditText) mView.findViewById(R.id.password_et);

		mBindCardTextView = (TextView) mView.findViewById(R.id.bank_add_tv);
		mBindCardTextView.setOnClickListener(this);

		mBankInfoView = mView.findViewById(R.id.bank_info_layout);
		mBankInfoView.setOnClickListener(this);
		// Clears any earlier choice so a card picked on a previous visit is not reapplied when the
		// card list first loads.
		getController().setAttribute(Attribute.CHOOSE_RESULT, null);
		bankIconView = (SmartImageView)mView.findViewById(R.id.bank_icon);
		bankNameView = (TextView)mView.findViewById(R.id.bank_name_tv);
		mView.findViewById(R.id.recharge_btn).setOnClickListener(this);
		// Shows a balance the controller already holds until the fresh one from onResume arrives;
		// "%.02f" renders 12.5 as "12.50".
		if(getController().getAttribute("able_withdrawal_amount") != null){
			ableWithdrawalAmount = (BigDecimal) getController().getAttribute("able_withdrawal_amount");
		}
		amountTextView = (TextView)mView.findViewById(R.id.available_money_tv);
		amountTextView.setText(String.format("%.02f", ableWithdrawalAmount));
		mView.findViewById(R.id.withdraw_all_tv).setOnClickListener(this);

	}



	@Override
	public void onResume() {
		// Both requests run on every resume, so coming back from binding a card or from the choice
		// list reloads the cards and the balance.
		NetWorkManager.myBankCardList(mCMMMainActivity, true, false, "正在加载数据", this, MY_BANK_CARD_LIST,"2");
		NetWorkManager.availableAmount(mCMMMainActivity,true,false,"正在加载数据",this,AVAILABLE_AMOUNT);
		super.onResume();
	}

	@Override
	public String getTitleText() {
		return "提现";
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return this;
	}

	@Override
	public String getTitleRightText() {
		return "提现记录";
	}

	@Override
	public View.OnClickListener getTitleRightOnClickListener() {
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bank_add_tv:
				Intent intent = new Intent(mCMMMainActivity, BindBankCardActivity.class);
				mCMMMainActivity.startActivity(intent);
				break;
			case R.id.recharge_btn:
				if (chooseBankCard == null) {
					MyUtil.showSpecToast(mCMMMainActivity, "请选择银行卡");
					return;
				}
				String bankCardId = chooseBankCard.bankId;
				String money = mMoneyEditText.getText().toString().trim();
				if (TextUtils.isEmpty(money)) {
					MyUtil.showSpecToast(mCMMMainActivity, "请输入提现金额");
					return;
				}

				// Stays 0 when parsing fails, so unparseable text is rejected by the range check
				// below with the same toast; with a balance of 50.00, "50" passes and "50.01"
				// fails.
				float amount=0 ;
				try {
					amount = Float.parseFloat(money);
				}catch (NumberFormatException e){
					e.printStackTrace();
				}
				if(amount<=0 || amount >ableWithdrawalAmount.floatValue()){
					MyUtil.showSpecToast(this.mCMMMainActivity, "请输入正确的金额");
					return;
				}

				String payPass = mPasswordEditText.getText().toString().trim();
				if(TextUtils.isEmpty(payPass)){
					MyUtil.showSpecToast(this.mCMMMainActivity, "请输入交易密码");
					return;
				}

				NetWorkManager.withdrawApply(mCMMMainActivity,true
						,false,"正在加载数据",WithdrawSubView.this,WITHDRAW_REQUEST,
						bankCardId,"2",amount,payPass);

				break;
			case R.id.title_bar_left_button:
				getController().pop();
				break;
			case R.id.title_bar_right_button:
				// Hides the keyboard before the withdrawal record list is pushed.
				mCMMMainActivity.hideKeyBoard(null);

				getController().push(SubViewEnum.WITHDRAW_LIST);
				break;
			case R.id.withdraw_all_tv:
				// RoundingMode.DOWN truncates, so a balance of 123.456 fills "123.45" and the
				// filled amount never exceeds the balance.
				mMoneyEditText.setText(ableWithdrawalAmount.setScale(2, RoundingMode.DOWN).toPlainString());
				break;
			case R.id.bank_info_layout:
				choiceBankCard();
				break;

			default:
				break;
		}
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object r, int tag) {

	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object r, int tag) {
		switch (tag) {
			case MY_BANK_CARD_LIST:
				mBankList = (List<ChoiceBankModel>) r;
				if (mBankList != null && mBankList.size() > 0) {
					// The first card is the default; the loop below replaces it with a card whose
					// bankId equals the stored choice, and if several match, the last one wins.
					chooseBankCard = mBankList.get(0);
					// A card picked on the choice list stays selected.
					Object chosen = getController().getAttribute(Attribute.CHOOSE_RESULT);
					for (ChoiceBankModel card : mBankList) {
						if (chosen instanceof ChoiceBankModel && card.bankId.equals(((ChoiceBankModel) chosen).bankId)) {
							chooseBankCard = card;
						}
					}
					mBindCardTextView.setVisibility(View.GONE);
					mBankInfoView.setVisibility(View.VISIBLE);
					bankNameView.setText(chooseBankCard.bankName);
					String bankCardNumber = chooseBankCard.bankCardNumber;
					// Appends the last four digits, so "6222021234567890" shows as the bank name
					// plus "尾号为7890"; numbers shorter than four characters show only the name.
					if(!TextUtils.isEmpty(bankCardNumber) && bankCardNumber.length()>=4)
						bankNameView.setText(String.format("%s 尾号为%s",chooseBankCard.bankName, bankCardNumber.substring(bankCardNumber.length() - 4, bankCardNumber.length())));
					bankIconView.setImageUrl(chooseBankCard.bankPicPath);
				}
				break;
			case WITHDRAW_REQUEST:
				MyUtil.showSpecToast(mCMMMainActivity,"提现申请提交成功");
				// A successful request toasts and leaves the screen; failures go to onException
				// instead and keep it open.
				this.getController().pop();
				break;
			case AVAILABLE_AMOUNT:
				// A null result keeps the previous balance and its text.
				if(r != null){
					ableWithdrawalAmount = (BigDecimal) r;
					amountTextView.setText(String.format("%.02f", ableWithdrawalAmount));

				}

				break;

			default:
				break;
		}

	}

	@Override
	public com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Shows the server's message for a failure on any tag, including a rejected withdrawal.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}


	private void choiceBankCard() {
		// With cards loaded, it stores flags and the list in the controller for the choice list
		// view and pushes it; with no list or an empty one, it offers to open the bind-card
		// activity.
		if (mBankList != null && mBankList.size() != 0) {
			getController().setAttribute(Attribute.IS_CHOOSE_CARD, true);
			getController().setAttribute(Attribute.IS_CHOOSE_CARD_NEW,true);
			getController().setAttribute(Attribute.CHOOSE_LIST, mBankList);
			getController().push(SubViewEnum.CHOICELIST);
		} else {
			// The later setMessage call replaces this text, so the dialog shows the no-card
			// question.
			new AlertDialog.Builder(mCMMMainActivity).setMessage("提示")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, BindBankCardActivity.class));
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}).setMessage("您目前没有可用的银行卡，是否要绑定银行卡？").create().show();
		}
	}
}
