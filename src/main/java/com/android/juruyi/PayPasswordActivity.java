/*
 * Collects a six-digit payment password on a custom keypad and submits a purchase with it. Each of
 * six boxes holds one digit: the visible text is a mask "*" and the real digit sits in the content
 * description. Key presses fill the first empty box and delete clears the last filled one, so
 * digits always run left to right without gaps. Confirm joins the six digits and sends them, with
 * the ids read from the launching intent, through NetWorkManager.buy. The outcome goes back to the
 * caller as result code 100 with a "result" extra of "Y", "N" or "F".
 */
package com.android.juruyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.widge.KeyboardManager;
import com.android.juruyi.widge.KeyboardView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PayPasswordActivity extends BaseActivity implements
		View.OnClickListener, WebRequestTask.WebRequestCallbackInfc {

	private LinearLayout ll_dots_container;
	private EditText et_input_pay_container;
	private KeyboardManager mKeyboardManager;
	private RelativeLayout root_view;
	private TextView tv_confirm, tv_cancel, tv_forget_pay_password;
	/**
	 * The digit boxes ed1..ed6 in order, so index 0 is the first digit; the keypad callbacks
	 * assume exactly six entries, since delete starts at index 5.
	 */
	private List<TextView> list;
	/**
	 * Read from the launching intent in onResume and passed unchanged to the buy request.
	 */
	private String productId, share, ticketCode;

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
		// Ids are found by name ("ed1".."ed6") so the list order matches the digit order on
		// screen.
		for (int i = 1; i <= 6; i++) {
			TextView et = (TextView) findViewById(getResources()
					.getIdentifier("ed" + i, "id",
							"com.android.juruyi"));
			list.add(et);
			et.setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		// Extras are read again on every resume, so the values always come from the current
		// intent.
		Intent i = getIntent();
		productId = i.getStringExtra("productId");
		share = i.getStringExtra("share");
		ticketCode = i.getStringExtra("ticketCode");
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Opens the keypad once the window first gains focus; the showing check stops a second
		// keypad being attached when focus comes back. Its height is two fifths of the screen,
		// e.g. 1920 / 5 * 2 = 768.
		if (hasFocus && !mKeyboardManager.isKeyboardShowing()) {
			mKeyboardManager.showKeyboard(PayPasswordActivity.this, root_view,
					et_input_pay_container, MyUtil.getScreenHight(this) / 5 * 2,
					new KeyboardView.OnClickKeyBoard() {

						@Override
						public void delete() {
							// Clears the last non-empty box by scanning from the end; with all
							// boxes empty nothing changes.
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
							// The keypad's own confirm key only hides the keypad; the order is
							// sent from tv_confirm.
							mKeyboardManager.hideKeyboard();
						}

						@Override
						public void clickNumber(String number) {
							// Fills the first empty box; once all six are full, further digits are
							// ignored.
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
		int id = v.getId();
		if (id == R.id.tv_confirm) {
			// Any empty box stops the submit with a six-digit hint, and no request is sent.
			for (int i = 0; i < list.size(); i++) {
				if (TextUtils.isEmpty(list.get(i).getText().toString())) {
					MyUtil.showSpecToast(this, "支付密码为六位！");
					return;
				}
			}
			StringBuilder sb = new StringBuilder();
			// Rebuilds the password from the content descriptions, e.g. keys 1,2,3,4,5,6 give
			// "123456".
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i).getContentDescription().toString());
			}
			MobclickAgent.onEvent(this, "userSubmitOrder");
			// This activity is passed as the callback, so onFinished or onException receive the
			// outcome; the tag is 0.
			NetWorkManager.buy(this, true, false, "正在加载数据", this, 0, productId,
					share, ticketCode, sb.toString());
		}
		if (id == R.id.tv_cancel) {
			finish();
		}

		// Forgot-password returns "F" to the caller without sending any request.
		if(id == R.id.tv_forget_pay_password){
			Intent i = new Intent();
			i.putExtra("result", "F");
			setResult(100, i);
			finish();
		}

		// Tapping a digit box reopens a hidden keypad with the same callbacks as in
		// onWindowFocusChanged, so any change to keypad behaviour has to be made in both places.
		if ((id == R.id.ed1 || id == R.id.ed2 || id == R.id.ed3
				|| id == R.id.ed4 || id == R.id.ed5 || id == R.id.ed6)
				&& !mKeyboardManager.isKeyboardShowing()) {
			mKeyboardManager.showKeyboard(PayPasswordActivity.this, root_view,
					et_input_pay_container, MyUtil.getScreenHight(this) / 5 * 2,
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

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		// On success the caller gets result "Y" and this screen closes.
		MyUtil.showSpecToast(PayPasswordActivity.this, "下单成功！");
		Intent i = new Intent();
		i.putExtra("result", "Y");
		setResult(100, i);
		finish();

	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// On failure the server message is shown and also returned in the "message" extra with
		// result "N".
		MyUtil.showSpecToast(PayPasswordActivity.this, e.msg);
		Intent i = new Intent();
		i.putExtra("result", "N");
		i.putExtra("message", e.msg);
		setResult(100, i);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open keypad and consumes the event; a second back falls through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mKeyboardManager.isKeyboardShowing()) {
			mKeyboardManager.hideKeyboard();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Each pause hides the keypad and sets the static flags Constants.isSetPassword and
		// CMMMainActivity.isLock to true.
		mKeyboardManager.hideKeyboard();
		Constants.isSetPassword = true;
		CMMMainActivity.isLock = true;
	}
}
