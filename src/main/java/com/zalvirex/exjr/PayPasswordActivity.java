/*
 * Collects a six-digit payment password through a custom on-screen keyboard and submits a purchase
 * with it. Each digit goes into one of six boxes that display "*" while the digit itself is kept
 * in the box's content description. Confirm joins the six digits and sends a buy request with the
 * product, amount and bank id from the launching intent. The outcome goes back to the caller with
 * result code 100 and a "result" extra of "Y" (success), "N" (error, with "message") or "F"
 * (forgot password). The keyboard opens on first window focus and again whenever a box is tapped
 * while it is hidden.
 */
package com.zalvirex.exjr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.KeyboardManager;
import com.zalvirex.exjr.widge.KeyboardView;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PayPasswordActivity extends BaseActivity implements View.OnClickListener,WebRequestTask.WebRequestCallbackInfc {

	private TextView tv_forget_pay_password, tv_cancel, tv_confirm;
	/**
	 * Boxes ed1 to ed6 in that order. List order is entry order, so adding and deleting digits
	 * depend on it.
	 */
	private List<TextView> list;
	private String productId,amount,bankId;
	private RelativeLayout root_view;
	private KeyboardManager mKeyboardManager;
	private EditText et_input_pay_container;
	private LinearLayout ll_dots_container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_pay_password);
		mKeyboardManager = new KeyboardManager();
		ll_dots_container = (LinearLayout) findViewById(R.id.ll_dots_container);
		et_input_pay_container = (EditText) findViewById(R.id.et_input_pay_container);
		root_view = (RelativeLayout) findViewById(R.id.root_view);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_forget_pay_password = (TextView) findViewById(R.id.tv_forget_pay_password);
		tv_forget_pay_password.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		findViewById(R.id.ed1).setOnClickListener(this);
		list = new ArrayList<TextView>();
		// Ids are looked up by name, so the list index runs from 0 for ed1 to 5 for ed6.
		for (int i = 1; i <= 6; i++) {
			TextView et = (TextView) findViewById(getResources().getIdentifier(
					"ed" + i, "id", "com.zalvirex.exjr"));
			list.add(et);
			et.setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		// Read on every resume, before super.onResume, so the values always come from the current
		// intent.
		Intent i = getIntent();
		productId = i.getStringExtra("productId");
		amount = i.getStringExtra("amount");
		bankId = i.getStringExtra("bankId");
		super.onResume();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The guard stops the keyboard from reopening on each focus gain. Its height is two-fifths
		// of the screen: 1920 / 5 * 2 = 384 * 2 = 768, with the integer division done first.
		if (hasFocus && !mKeyboardManager.isKeyboardShowing()) {
			mKeyboardManager.showKeyboard(this, root_view,
					et_input_pay_container,
					MyUtil.getScreenHight(this) / 5 * 2,
					new KeyboardView.OnClickKeyBoard() {

						@Override
						public void delete() {
							// Clears the last filled box by scanning from index 5 down. Nothing
							// happens when all boxes are empty.
							for (int i = 5; i >= 0; i--) {
								TextView tv = list.get(i);
								if (!TextUtils.isEmpty(tv.getText().toString())) {
									tv.setText("");
									tv.setContentDescription("");
									break;
								}
							}
						}

						@Override
						public void confirm() {
							mKeyboardManager.hideKeyboard();
						}

						@Override
						public void clickNumber(String number) {
							// Fills the first empty box, so a seventh key press is ignored.
							for (TextView tv : list) {
								if (TextUtils.isEmpty(tv.getText().toString())) {
									tv.setText("*");
									tv.setContentDescription(number);
									break;
								}
							}
						}
					});
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onClick(View v) {
		Intent i;
		int id = v.getId();
		if (id == R.id.tv_confirm) {
			// All six boxes must be filled before anything is sent.
			for(int x = 0;x < list.size(); x++){
				if(TextUtils.isEmpty(list.get(x).getText().toString())){
					MyUtil.showSpecToast(this, "支付密码为六位！");
					return;
				}
			}
			StringBuilder sb = new StringBuilder();
			// Built from the content descriptions, not the shown "*", so digits 1 to 6 in order
			// give "123456".
			for(int x = 0;x < list.size(); x++){
				sb.append(list.get(x).getContentDescription().toString());
			} 
			MobclickAgent.onEvent(this, "userSubmitOrder");
			// Tag 0. This activity is its own callback, so onFinished or onException ends the
			// screen.
			NetWorkManager.buy(this, true, false, "正在加载数据", this, 0, productId, amount, bankId, sb.toString());
		}
		if (id == R.id.tv_cancel) {
			finish();
		}
		if (id == R.id.tv_forget_pay_password) {
			 i = new Intent();
			 i.putExtra("result", "F");
			 setResult(100,i);
			 finish();
		}
		// Tapping any box reopens the keyboard with the same add and delete behaviour as the
		// focus-time keyboard.
		if (id == R.id.ed1 || id == R.id.ed2 || id == R.id.ed3||id == R.id.ed4||id == R.id.ed5||id == R.id.ed6) {

			if (!mKeyboardManager.isKeyboardShowing()) {
				mKeyboardManager.showKeyboard(this, root_view,
						et_input_pay_container,
						MyUtil.getScreenHight(this) / 5 * 2,
						new KeyboardView.OnClickKeyBoard() {

							@Override
							public void delete() {
								for (int i = 5; i >= 0; i--) {
									TextView tv = list.get(i);
									if (!TextUtils.isEmpty(tv.getText().toString())) {
										tv.setText("");
										tv.setContentDescription("");
										break;
									}
								}
							}

							@Override
							public void confirm() {
								mKeyboardManager.hideKeyboard();
							}

							@Override
							public void clickNumber(String number) {
								for (TextView tv : list) {
									if (TextUtils.isEmpty(tv.getText().toString())) {
										tv.setText("*");
										tv.setContentDescription(number);
										break;
									}
								}
							}
						});
			}
		}
	}


	
	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}
	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		MyUtil.showSpecToast(this, "下单成功！");
		Intent i = new Intent();
		i.putExtra("result", "Y");
		setResult(100,i);
		finish();
	}
	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		MyUtil.showSpecToast(this, e.msg);
		Intent i = new Intent();
		i.putExtra("result", "N");
		i.putExtra("message", e.msg);
		setResult(100,i);
		finish();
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
	/**
	 * The first back press only closes the keyboard. With the keyboard hidden, back goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && mKeyboardManager.isKeyboardShowing()) {
			mKeyboardManager.hideKeyboard();
			isHandled = true;
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;

	}

	/**
	 * The keyboard is hidden and both global flags are set on every pause, including when the
	 * screen finishes.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mKeyboardManager.hideKeyboard();
		Constants.isSetPassword = true;
		CMMMainActivity.isLock = true;
	}
}
