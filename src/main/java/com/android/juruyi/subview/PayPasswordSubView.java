/*
 * Has the user enter a six-digit pay password twice, then sends it with NetWorkManager.setPayPass
 * under tag SET_PAY. Text watchers cap both fields at six characters and move focus to the repeat
 * field once the first is full, and the complete button checks the fields before sending. After
 * success the subview pops itself. Unless the is_form_acount flag is set, it then pushes either
 * the channel-account or the money-input subview, depending on Attribute.HAS_ACCOUNT.
 */
package com.android.juruyi.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.widge.KeyboardManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置支付密码
 */

public class PayPasswordSubView extends BaseSubView implements
		View.OnClickListener, WebRequestTask.WebRequestCallbackInfc {
	private final int SET_PAY = 0;
	private Button compleat;
	private EditText payPasswordEt;
	private EditText repeatPayPassword;
	private KeyboardManager mKeyboardManager;
	private View rootView;
	/**
	 * Read from the controller attribute of the same name in onResume; stays false unless that
	 * attribute is set.
	 */
	private boolean is_form_acount;

	public PayPasswordSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		// Records the userSetPayPwd event with Umeng analytics each time the view is built.
		MobclickAgent.onEvent(mCMMMainActivity, "userSetPayPwd");
		mView = mLayoutInflater.inflate(R.layout.pay_password, null);
		rootView = mView.findViewById(R.id.rootView);
		mKeyboardManager = new KeyboardManager();
		compleat = (Button) mView.findViewById(R.id.compleat);
		payPasswordEt = (EditText) mView.findViewById(R.id.pay_poassword_input);
		repeatPayPassword = (EditText) mView
				.findViewById(R.id.repeat_pay_poassword_input);
		compleat.setOnClickListener(this);

		payPasswordEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Input past six characters is cut by dropping the last character, e.g. 1234567
				// becomes 123456; because setText fires this watcher again at length 6, focus then
				// moves to the repeat field.
				if (s.length() > 6) {
					MyUtil.showSpecToast(mCMMMainActivity, "支付密码为6位数字！");
					payPasswordEt.setText(s.subSequence(0, s.length() - 1));
				}
				if (s.length() == 6) {
					repeatPayPassword.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		repeatPayPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 6) {
					MyUtil.showSpecToast(mCMMMainActivity, "支付密码为6位数字！");
					repeatPayPassword.setText(s.subSequence(0,
							s.length() - 1));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public String getTitleText() {

		return "设置支付密码";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {

		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getController().pop();
			}
		};
	}

	@Override
	public void onPause() {

		super.onPause();
		// Hides the soft keyboard when the subview is paused.
		mKeyboardManager.hideKeyboard();
	}

	@Override
	public void onResume() {
		// The flag is only overwritten when the attribute exists, so otherwise the value from an
		// earlier resume is kept.
		if (getController().getAttribute("is_form_acount") != null) {
			is_form_acount = (Boolean) getController().getAttribute(
					"is_form_acount");
		}
		super.onResume();
	}

	@Override
	public String getTitleLeftText() {

		return "返回";
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.compleat: // 设置完成

			// Checks run in order: empty first field, then empty repeat field, then mismatch; the
			// request is sent only when all pass, and length is limited only by the watchers' cap.
			if (TextUtils.isEmpty(payPasswordEt.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "情输入支付密码！");
			} else if (TextUtils.isEmpty(repeatPayPassword.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "情再次输入支付密码！");
			} else if (!payPasswordEt.getText().toString()
					.equals(repeatPayPassword.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "两次输入的支付密码不一致！");
			} else {
				NetWorkManager.setPayPass(mCMMMainActivity, true, false,
						"正在加载数据", this, SET_PAY, payPasswordEt.getText()
								.toString());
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
	public void onFinished(WebRequestTask wtk, Object o, int tag) {

		switch (tag) {
		case SET_PAY: // 设置支付密码

			// The subview is popped before the next one is pushed, so the next subview replaces it
			// rather than stacking on it.
			getController().pop();
			if (!is_form_acount) {
				Boolean has_Account = (Boolean) getController().getAttribute(
						Attribute.HAS_ACCOUNT);

				// HAS_ACCOUNT is read as a Boolean attribute; without an account the user is sent
				// to open a channel account first.
				if (!has_Account) {
					getController().push(SubViewEnum.OPENCHANNELACCOUNT);
				} else {
					getController().push(SubViewEnum.TENDERINPUTMONEY);
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {

		// Shows the server's error message, and the form stays open for another try.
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
