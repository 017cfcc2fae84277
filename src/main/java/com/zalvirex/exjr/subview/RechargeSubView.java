/*
 * Lets the user top up their balance from a bound bank card. Each resume fetches the card list and
 * preselects the first card. The recharge button checks the card and the amount, then asks the
 * server which payment way to use. A "WAP" answer opens a web page, whose result comes back
 * through onActivityResult. Any other answer fetches an order, which is handed to
 * MobileSecurePayer. That payer reports back through the Handler, and a successful payment is then
 * reported to the server before the screen closes. The int constants tag the four requests, and
 * every reply is routed through onFinished by its tag.
 */
package com.zalvirex.exjr.subview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.BindBankCardActivity;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.WebViewActivity;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.llpay.BaseHelper;
import com.zalvirex.exjr.llpay.MobileSecurePayer;
import com.zalvirex.exjr.llpay.PayOrder;
import com.zalvirex.exjr.model.ChoiceBankModel;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.SmartImageView;
import com.zalvirex.webmanager.NetWorkManager;

import java.util.List;

/**
 * 充值
 */
public class RechargeSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc, View.OnClickListener {
	/**
	 * Request tags, matched in onFinished. The chain runs PAY_WAY, then RECHARGE_REQUEST, then
	 * RECHARGE_RESULT.
	 */
	private final int MY_BANK_CARD_LIST = 0;
	private final int RECHARGE_REQUEST = 1;
	private final int RECHARGE_RESULT = 2;
	private final int PAY_WAY = 3;
	// 充值金额输入框
	private EditText mMoneyEditText;
	// 绑定银行卡按钮
	private TextView mBindCardTextView;
	// 银行卡信息
	private View mBankInfoView;
	// 银行卡图标
	private SmartImageView bankIconView;
	// 银行卡名称
	private TextView bankNameView;

	private List<ChoiceBankModel> mBankList;

	// 选中的银行卡
	private ChoiceBankModel chooseBankCard;

	public RechargeSubView(CMMMainActivity context) {
		super(context);
		// The Handler must exist before any payment starts, because onFinished passes it to the
		// payer. The no-argument Handler binds to the looper of the thread that constructs this
		// view.
		mHandler = createHandler();
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.recharge_layout, null);
		mMoneyEditText = (EditText) mView.findViewById(R.id.money_et);
		mBindCardTextView = (TextView) mView.findViewById(R.id.bank_add_tv);
		mBindCardTextView.setOnClickListener(this);

		mBankInfoView = mView.findViewById(R.id.bank_info_layout);
		mBankInfoView.setOnClickListener(this);

		bankIconView = (SmartImageView) mView.findViewById(R.id.bank_icon);
		bankNameView = (TextView) mView.findViewById(R.id.bank_name_tv);
		mView.findViewById(R.id.recharge_btn).setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		// Refetched on every resume, so the card list and the preselected card reflect any card
		// bound in between.
		NetWorkManager.myBankCardList(mCMMMainActivity, true, false, "正在加载数据", this, MY_BANK_CARD_LIST, "2");
		super.onResume();
	}

	@Override
	public String getTitleText() {
		return "充值";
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
		return "充值记录";
	}

	@Override
	public View.OnClickListener getTitleRightOnClickListener() {
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_add_tv:
			mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, BindBankCardActivity.class));
			break;
		case R.id.bank_info_layout:
			choiceBankCard();
			break;
		case R.id.title_bar_left_button:
			getController().pop();
			break;
		case R.id.title_bar_right_button:
			MyUtil.showSpecToast(mCMMMainActivity, "充值记录");
			getController().push(SubViewEnum.RECHARGE_LIST);
			break;
		case R.id.recharge_btn:
			if (chooseBankCard == null) {
				MyUtil.showSpecToast(mCMMMainActivity, "请先选择银行卡");
				break;
			}

			// The raw text, not the parsed number, is what gets sent to the server.
			String amount = mMoneyEditText.getText().toString();
			if (TextUtils.isEmpty(amount)) {
				MyUtil.showSpecToast(mCMMMainActivity, "请输入充值金额");
				break;
			}

			// Double.valueOf accepts forms such as "1e3", which gives 1000 and passes the minimum.
			// Text such as "abc" throws and only shows the number toast. "49.99" parses but is
			// rejected by the check below.
			Double d = 0.0;
			try {
				d = Double.valueOf(amount);
			} catch (Exception e) {
				MyUtil.showSpecToast(mCMMMainActivity, "请输入数字");
				break;
			}
			if(d < 50){
				MyUtil.showSpecToast(mCMMMainActivity, "充值金额必须大于等于50");
				break;
			}
			
			// 获取支付方式
			String bankCardId = chooseBankCard.bankId;
			NetWorkManager.payWay(mCMMMainActivity, true, false, "数据加载中...", this, PAY_WAY, bankCardId, amount);
			
			MyUtil.log("pay","银行卡ID："+bankCardId+"/n充值金额："+amount);
			break;
		}
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int wct) {
		switch (wct) {
		// An empty or null list leaves the bind-card button visible and chooseBankCard unchanged.
		// Otherwise the first card becomes the selection, and this happens again on every resume.
		case MY_BANK_CARD_LIST:
			@SuppressWarnings("unchecked")
			List<ChoiceBankModel> list = (List<ChoiceBankModel>) o;
			mBankList = list;
			if (mBankList == null || mBankList.size() <= 0) {
				return ;
			}
			chooseBankCard = mBankList.get(0);
			mBindCardTextView.setVisibility(View.GONE);
			mBankInfoView.setVisibility(View.VISIBLE);

			bankNameView.setText(chooseBankCard.bankName);

			String cardNumber = chooseBankCard.bankCardNumber;
			// The length check guards the substring. A card number "12345678" gives the label
			// "<bank> 尾号为5678", and a shorter number keeps just the bank name set above.
			if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 4) {
				bankNameView.setText(String.format("%s 尾号为%s", chooseBankCard.bankName,
						cardNumber.substring(cardNumber.length() - 4, cardNumber.length())));
			}

			bankIconView.setImageUrl(chooseBankCard.bankPicPath);
			break;
		
		case RECHARGE_REQUEST:
			// The order is serialized to JSON and passed to the payer together with mHandler and
			// RQF_PAY. The payer's outcome later arrives in handleMessage under that code.
			if(o != null && o instanceof PayOrder){
				PayOrder order = (PayOrder) o;
				String content4Pay = BaseHelper.toJSONString(order);
				MobileSecurePayer msp = new MobileSecurePayer();
				boolean bRet = msp.pay(content4Pay, mHandler, RQF_PAY, mCMMMainActivity, false);
				Log.i(TAG,String.valueOf(bRet));
			}
			break;
		
		case PAY_WAY:
			if(o!=null && o instanceof WebResponse){
				WebResponse webResponse = (WebResponse) o;
				JSONObject data = webResponse.result.getJSONObject("data");
				String payWay = data.getString("payWay");
				MyUtil.log("pay", "支付方式："+payWay);
				// "WAP" is compared without regard to case. The page is started for result with
				// code 101, which onActivityResult checks.
				if("WAP".equalsIgnoreCase(payWay)){
					String url = data.getString("url");
					MyUtil.log("pay", "跳转到webView的URL:"+url);
					Intent intent = new Intent(mCMMMainActivity, WebViewActivity.class);
					intent.putExtra("url", url);
					mCMMMainActivity.startActivityForResult(intent, 101);
					
				}else{
					//这里是SDK支付
					String amount = mMoneyEditText.getText().toString();
					String bankCardId = chooseBankCard.bankId;
					NetWorkManager.rechargeRequest(mCMMMainActivity, true, false, "正在加载数据", this, RECHARGE_REQUEST, "2", bankCardId, amount);
				}
			}
			break;
			
		// Reached only after the Handler reports a successful SDK payment and the result has been
		// posted to the server.
		case RECHARGE_RESULT:
			MyUtil.showSpecToast(mCMMMainActivity, "充值成功");
			getController().pop();
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a result of "Y" from the web page closes this screen; any other value leaves it
		// open.
		if(requestCode==101 && resultCode==Activity.RESULT_OK){
			String result = intent.getStringExtra("result");
			if (result.equals("Y")) {
				MyUtil.showSpecToast(mCMMMainActivity, "操作完成！");
				getController().pop();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	/**
	 * The what code given to the payer, checked in handleMessage.
	 */
	private static final int RQF_PAY = 1;		//支付请求
	protected static final String TAG = "RechargeSubView";
	private Handler mHandler;

	private Handler createHandler() {
		return new Handler() {
			public void handleMessage(Message msg) {
				// The payer's reply is a JSON string. Only a "0000" code with result_pay "SUCCESS"
				// triggers the RECHARGE_RESULT request, which sends the raw reply string. Code
				// "2008" only shows a dialog when result_pay is "PROCESSING", and any other code
				// is shown as a failure.
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case RQF_PAY: {
					org.json.JSONObject objContent = BaseHelper.string2JSON(strRet);
					String retCode = objContent.optString("ret_code");
					String retMsg = objContent.optString("ret_msg");

					if ("0000".equals(retCode)) {
						// 支付成功
						String resulPay = objContent.optString("result_pay");
						if( "SUCCESS".equalsIgnoreCase(resulPay)){
							BaseHelper.showDialog(mCMMMainActivity, "提示", "支付成功，交易状态码：" + retCode,
									android.R.drawable.ic_dialog_alert);
							
							//设置充值结果
							NetWorkManager.rechargeResult(mCMMMainActivity, true, false, "正在加载数据", RechargeSubView.this, RECHARGE_RESULT, strRet);
						} else {
							BaseHelper.showDialog(mCMMMainActivity, "提示", retMsg + "，交易状态码:" + retCode,
									android.R.drawable.ic_dialog_alert);
						}
					} else if ("2008".equals(retCode)) {
						// 交易处理中
						String resulPay = objContent.optString("result_pay");
						if( "PROCESSING".equalsIgnoreCase(resulPay))
							BaseHelper.showDialog(mCMMMainActivity, "提示", objContent.optString("ret_msg") + "交易状态码：" + retCode,
									android.R.drawable.ic_dialog_alert);
						
					} else {
						// 其它状态表示支付失败
						BaseHelper.showDialog(mCMMMainActivity, "提示", retMsg + "，交易状态码:" + retCode,
								android.R.drawable.ic_dialog_alert);
					}
				}
				default:
					break;
				}

				super.handleMessage(msg);
			}
		};

	}

	/**
	 * 选择卡片
	 */
	private void choiceBankCard() {
		// With no cards, the dialog offers to open the bind-card screen. Otherwise, the flags and
		// the card list are stored on the controller before pushing the choice list, so that
		// screen can read them.
		if (mBankList == null || mBankList.size() == 0) {
			new AlertDialog.Builder(mCMMMainActivity)
			.setMessage("提示")
			.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mCMMMainActivity.startActivity(new Intent
							(mCMMMainActivity,BindBankCardActivity.class));  
				}
			})
			.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			})
			.setMessage("您目前没有可用的银行卡，是否要绑定银行卡？")
			.create()
			.show();
		} else {
			getController().setAttribute(Attribute.IS_CHOOSE_CARD, true);
			getController().setAttribute(Attribute.IS_CHOOSE_CARD_NEW, true);
			getController().setAttribute(Attribute.CHOOSE_LIST, mBankList);
			getController().push(SubViewEnum.CHOICELIST);
		}
	}
}
