/*
 * Shows a password entry screen for a phone number taken from the controller's REGISTER_PHONE
 * attribute, displayed partly masked. The login button validates the field, then
 * NetWorkManager.login sends the number and the trimmed password with this object as callback and
 * the LOGIN tag. On success onFinished sets the logged-in flag, calls pop three times and saves
 * the number and password; on failure onException shows the server message. Click handling sends
 * back, forgotten password and account switching to the controller's navigation calls.
 */
package com.android.juruyi.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.umeng.analytics.MobclickAgent;

public class LoginSubView extends BaseSubView implements WebRequestCallbackInfc,
		OnClickListener {

	private Button loginBt;
	private EditText loginPassword;
	/**
	 * Set once in initView and reused as the login account, the masked number on screen and the
	 * saved user name.
	 */
	private String mobile;
	/**
	 * Holds the trimmed password of the latest submitted attempt so that onFinished can save
	 * exactly what was sent.
	 */
	private String password;
	private TextView phoneNumber;
	private ImageView delete_input;
	private TextView forget_password;
	private TextView change_count;
	private TextView backBt;
	private ImageView backArrow;

	/**
	 * Request tag passed to NetWorkManager.login and matched in onFinished to recognise this
	 * screen's login reply.
	 */
	private final int LOGIN = 1;

	public LoginSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		mobile = (String) getController().getAttribute(Attribute.REGISTER_PHONE);
		mView = mLayoutInflater.inflate(R.layout.login_sub_view, null);
		delete_input = (ImageView) mView.findViewById(R.id.delete_input);
		forget_password = (TextView) mView.findViewById(R.id.forget_password);
		change_count = (TextView) mView.findViewById(R.id.change_count);
		forget_password.setOnClickListener(this);
		backArrow = (ImageView) mView.findViewById(R.id.back_arrow);
		backBt = (TextView) mView.findViewById(R.id.back_bt);
		backArrow.setOnClickListener(this);
		backBt.setOnClickListener(this);
		phoneNumber = (TextView) mView.findViewById(R.id.phone_number);
		// Keeps the first three and last four characters, e.g. 12345678901 becomes 123****8901;
		// mobile must be non-null with at least four characters or substring throws.
		phoneNumber.setText(mobile.substring(0, 3) + "****"
				+ mobile.substring(mobile.length() - 4, mobile.length()));
		loginBt = (Button) mView.findViewById(R.id.login_bt);
		loginPassword = (EditText) mView.findViewById(R.id.login_password);
		change_count.setOnClickListener(this);
		loginBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The raw text is checked first; a whitespace-only entry passes here but is caught
				// by the trimmed check below, which shows a different prompt.
				if (TextUtils.isEmpty(loginPassword.getText().toString())) {
					MyUtil.showSpecToast(mCMMMainActivity, "请填写登录密码！");
				} else {
					// The analytics event is recorded for every non-empty attempt, including
					// whitespace-only ones rejected just after.
					MobclickAgent.onEvent(mCMMMainActivity, "userLogin");
					String psd = loginPassword.getText().toString().trim();
					if (TextUtils.isEmpty(psd)) {
						MyUtil.showSpecToast(mCMMMainActivity, "请输入密码");
					} else {
						// Stored before sending because onFinished receives only the response, not
						// the submitted password.
						password = psd;
						NetWorkManager.login(mCMMMainActivity, true, false,
								"正在登录", LoginSubView.this, LOGIN, mobile, psd);
					}
				}
			}
		});
		delete_input.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				loginPassword.setText("");
			}
		});
	}
	
	@Override
	public void onResume() {
		// The layout supplies its own back arrow and back text, both handled in onClick with the
		// same pop as the title's left action.
		mCMMMainActivity.hideTitleBar();
		super.onResume();
	}

	@Override
	public void onPause() {
		mCMMMainActivity.hideKeyBoard(loginPassword);
		super.onPause();
	}

	@Override
	public String getTitleText() {
		return "填写登录密码";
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
	public OnClickListener getTitleRightOnClickListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getController().popToRoot();
				getController()
						.push(SubViewEnum.INPUTPHONEREGISTER);
			}
		};
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

	@Override
	public String getTitleRightText() {
		return "切换账户";
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		// Only the login tag is handled, and the reply object o is not inspected, so reaching
		// onFinished counts as success.
		if (tag == LOGIN) {
			// The flag is set before navigating, and the user name and stored credentials are
			// written after the three pop calls issued in a row.
			Constants.isLogin = true;
			getController().pop();
			getController().pop();
			getController().pop();
			Constants.UserName = mobile;
			SharedpreferencesUtil.saveUserInfo(mCMMMainActivity, mobile,
					password);
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Clears the global user name after a failed attempt; isLogin is left as it was.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
		Constants.UserName = null;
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
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// back_arrow and back_bt share one case, and change_count repeats the title's right action
		// by calling popToRoot before pushing the phone input screen.
		switch (v.getId()) {
		case R.id.back_arrow:
		case R.id.back_bt:
			getController().pop();
			break;
		case R.id.forget_password:
			getController().push(SubViewEnum.FORGOTPASSWORD);
			break;
		case R.id.change_count:
			getController().popToRoot();
			getController()
					.push(SubViewEnum.INPUTPHONEREGISTER);
			break;
		default:
			break;
		}
	}

}
