/*
 * A withdrawal form where the user picks a bank card, enters an amount and a trading password, and
 * submits an application. initView shows an available amount taken from a controller attribute if
 * one is set. Each onResume requests the card list and the available amount, and onFinished
 * updates the display as each reply arrives, routed by tag. onClick handles both the in-page
 * buttons and the title bar buttons, because both title listener getters return this. A successful
 * application shows a toast and pops back.
 */
package com.zalvirex.exjr.subview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvirex.exjr.BindBankCardActivity;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.model.ChoiceBankModel;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.SmartImageView;
import com.zalvirex.webmanager.NetWorkManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class WithdrawSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc,View.OnClickListener {

	private View mBankInfoView;
	private EditText mMoneyEditText;
	private EditText mPasswordEditText;
	private List<ChoiceBankModel> mBankList;
	private TextView mBindCardTextView;
	private ChoiceBankModel chooseBankCard;
	private SmartImageView bankIconView;
	private TextView bankNameView;
	
	/**
	 * These tags are passed with each request so that onFinished can tell the replies apart.
	 */
	private final int MY_BANK_CARD_LIST = 0;
	private final int WITHDRAW_REQUEST = 1;
	private final int AVAILABLE_AMOUNT = 2;
	/**
	 * Starts at zero so that formatting and the range check work before any reply arrives. It is
	 * later replaced by the attribute in initView and by the server value in onFinished.
	 */
	private BigDecimal ableWithdrawalAmount = BigDecimal.ZERO;
	private TextView amountTextView;
	
	public WithdrawSubView(CMMMainActivity mCMMMainActivity) {
		super(mCMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.withdraw_layout, null); 
		mMoneyEditText = (EditText)mView.findViewById(R.id.money_et);
		mPasswordEditText = (EditText)mView.findViewById(R.id.password_et);
		mBindCardTextView = (TextView)mView.findViewById(R.id.bank_add_tv);
		mBindCardTextView.setOnClickListener(this);
		mBankInfoView = (View)mView.findViewById(R.id.bank_info_layout);
		mBankInfoView.setOnClickListener(this);
		bankIconView = (SmartImageView)mView.findViewById(R.id.bank_icon);
		bankNameView = (TextView)mView.findViewById(R.id.bank_name_tv);	
		
		mView.findViewById(R.id.recharge_btn).setOnClickListener(this);
		
		// The null check keeps the zero default when the caller set no amount.
		if(getController().getAttribute("able_withdrawal_amount") != null){
			ableWithdrawalAmount = (BigDecimal) getController().getAttribute("able_withdrawal_amount");
		}
		amountTextView = (TextView)mView.findViewById(R.id.available_money_tv);
		amountTextView.setText(String.format("%.02f", ableWithdrawalAmount));
		
		mView.findViewById(R.id.withdraw_all_tv).setOnClickListener(this);
	}

	@Override
	public void onResume() {  
		 // Both requests run on every resume, for example after returning from
		 // BindBankCardActivity, so a newly bound card appears.
		 NetWorkManager.myBankCardList(mCMMMainActivity, true, false, "正在加载数据", this, MY_BANK_CARD_LIST, "2");
		 NetWorkManager.availableAmount(mCMMMainActivity, true, false, "正在加载数据", this, AVAILABLE_AMOUNT);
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
  
	private void choiceBankCard() { 
		// When cards exist, the chooser sub view gets the list and its flags through controller
		// attributes before it is pushed. With no cards, a dialog offers to open
		// BindBankCardActivity instead.
		if(mBankList != null && mBankList.size() != 0){
			getController().setAttribute(Attribute.IS_CHOOSE_CARD, true);
			getController().setAttribute(Attribute.IS_CHOOSE_CARD_NEW, true);
			getController().setAttribute(Attribute.CHOOSE_LIST,mBankList);
			getController().push(SubViewEnum.CHOICELIST);
		}else {
			new AlertDialog.Builder(mCMMMainActivity)
			.setMessage("提示")
			  .setPositiveButton(
					  "确定",
					  new DialogInterface.OnClickListener() {
						     public void onClick(DialogInterface dialog,int which) {
						      mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, BindBankCardActivity.class));
						     }
						    })
						    
						    .setNegativeButton(
						     "取消",
						     new DialogInterface.OnClickListener() {
						      public void onClick(DialogInterface dialog,int which) {}
						     })
						    
						    .setMessage("您目前没有可用的银行卡，是否要绑定银行卡？").create().show();
			
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFinished(WebRequestTask wtk, Object result, int tag) {
		switch (tag) {
		case AVAILABLE_AMOUNT:
			if(result != null){ 
				ableWithdrawalAmount = (BigDecimal)result;
				amountTextView.setText(String.format("%.02f", ableWithdrawalAmount));
			}
			break; 
		case WITHDRAW_REQUEST:
			MyUtil.showSpecToast(mCMMMainActivity, "提现申请提交成功");
			getController().pop();
			break;
		case MY_BANK_CARD_LIST:
			mBankList =(List<ChoiceBankModel>)result;
			if(mBankList != null && mBankList.size() > 0){
				// The first card is preselected each time the list arrives, which replaces any
				// earlier choice.
				chooseBankCard = mBankList.get(0);
				mBindCardTextView.setVisibility(View.GONE);
				mBankInfoView.setVisibility(View.VISIBLE);
				
				bankNameView.setText(chooseBankCard.bankName);
				String cardNumber = chooseBankCard.bankCardNumber;
				// A card number ending in 7890 is shown as the bank name followed by "尾号为7890". An
				// empty number, or one shorter than four characters, leaves only the bank name.
				if(!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 4){ 
					bankNameView.setText(String.format("%s 尾号为%s", chooseBankCard.bankName, cardNumber.substring(cardNumber.length() - 4,cardNumber.length())));
				}
				
				bankIconView.setImageUrl(chooseBankCard.bankPicPath);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) { 

	}
 
	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) { 
		// Any failure, whatever its tag, only shows the server's message.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object result, int tag) {

	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.withdraw_all_tv:
			// Fills in the full available amount truncated to two places, so 123.456 becomes
			// "123.45" and the figure is never rounded above the balance.
			mMoneyEditText.setText(ableWithdrawalAmount.setScale(2, RoundingMode.DOWN).toPlainString());
			break;
		case R.id.title_bar_left_button:
			getController().pop();
			break;
		case R.id.bank_add_tv:
			mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, BindBankCardActivity.class));
			break;
		case R.id.bank_info_layout:
			choiceBankCard();
			break;
		case R.id.recharge_btn:  
			
			// Checks run in order: card, then amount, then password. The first one that fails
			// shows a toast and returns without sending anything.
			if(chooseBankCard == null){
				MyUtil.showSpecToast(mCMMMainActivity,"请选择银行卡");
				return;
			}
			String bankCardId = chooseBankCard.bankId;
			
			String money = mMoneyEditText.getText().toString().trim();
			if(TextUtils.isEmpty(money)){
				MyUtil.showSpecToast(mCMMMainActivity,"请输入提现金额");
				return;
			}
			float amount = 0;
			try {
				// Text that cannot be parsed leaves amount at 0, which the range check below
				// rejects.
				amount = Float.parseFloat(money); 
			} catch (NumberFormatException e) { 
				e.printStackTrace();
			}
			// The comparison is done in float. With 100.00 available, 100 passes, while 0, a
			// negative number or 100.01 fails.
			if(amount <= 0 || amount > ableWithdrawalAmount.floatValue()){
				MyUtil.showSpecToast(mCMMMainActivity,"请输入正确的金额");
				return;
			}
			
			String payPass = mPasswordEditText.getText().toString().trim();
			if(TextUtils.isEmpty(payPass)){
				MyUtil.showSpecToast(mCMMMainActivity,"请输入交易密码");
				return;
			}
 
			NetWorkManager.withdrawApply(mCMMMainActivity, true,false,
					"正在加载数据", this, WITHDRAW_REQUEST,bankCardId,"2",amount,payPass);
			break;
		case R.id.title_bar_right_button:
			// The right title button opens the withdrawal record list.
			getController().push(SubViewEnum.WITHDRAW_LIST);
			break;
		default:
			break;
		}
	}
	
}
