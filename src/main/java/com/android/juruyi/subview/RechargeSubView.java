/*
 * Runs the top-up screen. On resume it loads the user's bank cards, shows the selected card's
 * name, last four digits and icon, and lets the user pick another card or bind a new one. The
 * recharge button checks the card and amount, then asks the server for the payment way. A WAP
 * reply opens a web page, and any other reply leads to a rechargeRequest that returns a PayOrder.
 * That order goes to MobileSecurePayer, whose answer comes back through mHandler. A successful
 * payment is reported with rechargeResult, after which the screen pops. Each server reply is told
 * apart by the tag constants in onFinished.
 */
package com.android.juruyi.subview;

import android.annotation.SuppressLint;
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
import com.android.juruyi.BindBankCardActivity;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.WebViewActivity;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.llpay.BaseHelper;
import com.android.juruyi.llpay.MobileSecurePayer;
import com.android.juruyi.llpay.PayOrder;
import com.android.juruyi.model.ChoiceBankModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.SmartImageView;

import java.util.List;

public class RechargeSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc, android.view.View.OnClickListener {

    private EditText mMoneyEditText;
    private TextView mBindCardTextView;
    private View mBankInfoView;
    private SmartImageView bankIconView;
    private TextView bankNameView;
    private List<ChoiceBankModel> mBankList;
    /**
     * The card used for recharging. It stays null until a non-empty card list arrives, and the
     * recharge button refuses to proceed while it is null.
     */
    private ChoiceBankModel chooseBankCard;
    private Handler mHandler;

    @SuppressLint("HandlerLeak")
    public RechargeSubView(CMMMainActivity mCMMMainActivity) {
        super(mCMMMainActivity);
		// new Handler() binds to the Looper of the thread that runs this constructor. Payment
		// results posted to mHandler are therefore handled on that thread.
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
        // Clears any earlier card choice so that a stale CHOOSE_RESULT does not preselect a card
        // when the list first loads.
        getController().setAttribute(Attribute.CHOOSE_RESULT, null);
        bankIconView = (SmartImageView) mView.findViewById(R.id.bank_icon);
        bankNameView = (TextView) mView.findViewById(R.id.bank_name_tv);
        mView.findViewById(R.id.recharge_btn).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // 获取充值卡List
        NetWorkManager.myBankCardList(mCMMMainActivity, true, false, "正在加载数据", this,
				MY_BANK_CARD_LIST, "2");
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
        // Both title buttons route into onClick below, which tells them apart by the ids
        // title_bar_left_button and title_bar_right_button.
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

    /**
     * Tags sent with each NetWorkManager call and matched in onFinished to decide how to read the
     * reply object.
     */
    private final int MY_BANK_CARD_LIST = 0;
    private final int RECHARGE_REQUEST = 1;
	private final int RECHARGE_RESULT = 2;
	private final int PAY_WAY = 3; // 查询充值方式

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_button:
                getController().pop();
                break;
            case R.id.bank_add_tv: {
                mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, BindBankCardActivity.class));
                break;
            }
            case R.id.bank_info_layout: {
                choiceBankCard();
                break;
            }
            case R.id.recharge_btn: // 充值
            {
                // The checks run in order: card, non-empty amount, numeric amount, minimum. The
                // first one that fails shows its toast and stops.
                if (chooseBankCard == null) {
                    MyUtil.showSpecToast(mCMMMainActivity, "请先选择银行卡");
                    return;
                }
                String amount = mMoneyEditText.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    MyUtil.showSpecToast(mCMMMainActivity, "请输入充值金额");
                    return;
                }
                Double money = 0.0;
				try {
					// Any text Double.valueOf accepts passes this check, including exponent forms;
					// for example, "1e2" parses to 100.
					money = Double.valueOf(amount);
				} catch (Exception e) {
                    MyUtil.showSpecToast(mCMMMainActivity, "请输入数字");
                    return;
				}
				// Amounts below 50 are refused. For example, "49.99" stops here, while "50" goes
				// on.
				if (money < 50) {
					MyUtil.showSpecToast(mCMMMainActivity, "充值金额必须大于等于50");
					return;
				}
				String bankCardId = chooseBankCard.bankId;

				// 先查询充值方式
				NetWorkManager.payWay(mCMMMainActivity, true, false, "数据加载中...", this, PAY_WAY, bankCardId, amount);
				MyUtil.log("pay", "银行卡ID：" + bankCardId + "/n充值金额：" + amount);
                break;
            }
            case R.id.title_bar_right_button: {
                mCMMMainActivity.hideKeyBoard(null);
                getController().push(SubViewEnum.RECHARGE_LIST);
                break;
            }
        }
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @SuppressWarnings("unchecked")
	@Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
		switch (tag) {
			case MY_BANK_CARD_LIST:
				// The cast assumes this request's reply object is a list of ChoiceBankModel.
				mBankList = (List<ChoiceBankModel>) o;
				// update bank card
				if (mBankList != null && mBankList.size() > 0) {
					// The first card is selected unless one was picked on the choice list.
					chooseBankCard = mBankList.get(0);
					Object chosen = getController().getAttribute(Attribute.CHOOSE_RESULT);
					// A ChoiceBankModel stored under CHOOSE_RESULT overrides the first card when a
					// card in the list has the same bankId. If none matches, the first card stays
					// selected.
					for (ChoiceBankModel card : mBankList) {
						if (chosen instanceof ChoiceBankModel && card.bankId.equals(((ChoiceBankModel) chosen).bankId)) {
							chooseBankCard = card;
						}
					}
					// Once cards exist, the bind prompt is hidden and the card panel is shown. A
					// null or empty list leaves both views and any earlier selection unchanged.
					mBindCardTextView.setVisibility(View.GONE);
					mBankInfoView.setVisibility(View.VISIBLE);
					bankNameView.setText(chooseBankCard.bankName);
					// 显示卡号后四位
					String cardNumber = chooseBankCard.bankCardNumber;
					// Only numbers of four or more characters get the suffix. For example,
					// "12345678" shows the bank name followed by 尾号为5678; shorter numbers show the
					// name alone.
					if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 4) {
						bankNameView.setText(String.format("%s 尾号为%s", chooseBankCard.bankName,
								cardNumber.substring(cardNumber.length() - 4, cardNumber.length())));
					}
					bankIconView.setImageUrl(chooseBankCard.bankPicPath);
				}
				break;
			case RECHARGE_REQUEST:
				if (o != null && o instanceof PayOrder) {
					PayOrder order = (PayOrder) o;
					// The order is serialised to a JSON string for MobileSecurePayer. The payer's
					// answer arrives later in mHandler as message RQF_PAY, and the value returned
					// here is only logged.
					String content4Pay = BaseHelper.toJSONString(order);
					MobileSecurePayer msp = new MobileSecurePayer();
					Log.i("RechargeSubView",
							String.valueOf(msp.pay(content4Pay, mHandler, RQF_PAY, mCMMMainActivity, false)));
				}
				break;
			case RECHARGE_RESULT:
				// Reached only after the handler saw a SUCCESS payment and sent rechargeResult.
				MyUtil.showSpecToast(mCMMMainActivity, "充值成功");
				getController().pop();
				break;
			case PAY_WAY: { // 查询充值方式
				if (o != null && o instanceof WebResponse) {
					WebResponse webResponse = (WebResponse) o;
					JSONObject data = webResponse.result.getJSONObject("data");
					String payWay = data.getString("payWay");
					MyUtil.log("pay", "支付方式：" + payWay);
					if ("WAP".equalsIgnoreCase(payWay)) {
						// WAP payment goes through WebViewActivity with the URL from the reply,
						// started for result with request code 101.
						String url = data.getString("url");
						MyUtil.log("pay", "跳转到webView的URL:" + url);
						Intent intent = new Intent(mCMMMainActivity, WebViewActivity.class);
						intent.putExtra("url", url);
						mCMMMainActivity.startActivityForResult(intent, 101);
					} else {
						// 直接进入充值接口，得到连连支付的充值参数
						String amount = mMoneyEditText.getText().toString();
						String bankCardId = chooseBankCard.bankId;
						NetWorkManager.rechargeRequest(mCMMMainActivity, true, false, "正在加载数据", this,
								RECHARGE_REQUEST, "2", bankCardId, amount);
					}
				}
				break;
			}
		}
    }

	/**
	 * Message what for payment results. It is compared only inside mHandler, so sharing the value
	 * 1 with RECHARGE_REQUEST does not collide.
	 */
	private final int RQF_PAY = 1;

    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                // The handler expects msg.obj to hold the payer's JSON result as a String.
                String strRet = (String) msg.obj;

                switch (msg.what) {
                    case RQF_PAY: {
                        org.json.JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // Only ret_code "0000" together with result_pay SUCCESS reports the
                        // payment to the server. Any other result_pay under "0000" just shows the
                        // message and code.
                        if ("0000".equals(retCode)) {
                            // 返回0000代表成功
                            String resulPay = objContent.optString("result_pay");
							if ("SUCCESS".equalsIgnoreCase(resulPay)) {
                                BaseHelper.showDialog(mCMMMainActivity, "提示", "支付成功，交易状态码：" + retCode,
                                        android.R.drawable.ic_dialog_alert);
								NetWorkManager.rechargeResult(mCMMMainActivity, true, false, "正在加载数据",
										RechargeSubView.this, RECHARGE_RESULT, strRet);
                            } else {
                                BaseHelper.showDialog(mCMMMainActivity, "提示", retMsg + "，交易状态码:" + retCode,
                                        android.R.drawable.ic_dialog_alert);
                            }

                        } else if ("2008".equals(retCode)) {
                            String resulPay = objContent.optString("result_pay");
							if ("PROCESSING".equalsIgnoreCase(resulPay)) {
								BaseHelper.showDialog(mCMMMainActivity, "提示", objContent.optString("ret_msg") + "交易状态码："
										+ retCode, android.R.drawable.ic_dialog_alert);
                            }
                        } else {
                            // 其他状态码，会有详细的错误码
                            BaseHelper.showDialog(mCMMMainActivity, "提示", retMsg + "，交易状态码:" + retCode,
                                    android.R.drawable.ic_dialog_alert);
                        }
                        break;
                    }
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void choiceBankCard() {
        // With no cards loaded, the user is offered to bind a card instead of opening an empty
        // choice list.
        if (mBankList == null || mBankList.size() == 0) {
            new AlertDialog.Builder(mCMMMainActivity).setMessage("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, BindBankCardActivity.class));
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setMessage("您目前没有可用的银行卡，是否要绑定银行卡？").create().show();
            return;
        }
        // These attributes prepare the choice list screen with the current cards before it is
        // pushed.
        getController().setAttribute(Attribute.IS_CHOOSE_CARD, true);
        getController().setAttribute(Attribute.IS_CHOOSE_CARD_NEW, true);
        getController().setAttribute(Attribute.CHOOSE_LIST, mBankList);
        getController().push(SubViewEnum.CHOICELIST);
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        // Request failures only show the server message; no recharge state is changed.
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);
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
        return null;
    }

}
