/*
 * Runs a gesture-pattern screen in one of two modes: setting or resetting a pattern, where it must
 * be drawn twice the same way before it is saved, or unlocking, where it is checked against the
 * saved pattern. Failed unlocks are counted in the "config" preferences, and running out of tries
 * sends the user to the account-switch flow. A correct unlock either just closes the screen or, in
 * auto-login mode, starts a network login with the stored mobile and password. The login callback
 * then sets the global login state and opens the main activity. The completion listener uses the
 * preferences handle that onStart creates.
 */
package com.zalvirex.exjr;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.PatternUnlockView;
import com.zalvirex.webmanager.NetWorkManager;

public class PatternLoginActivity extends BaseActivity implements
		View.OnClickListener {

	private PatternUnlockView mPatternUnlockView;
	/**
	 * 剩余的可以输入的次数
	 */
	private int leftTimes = 5;
	private SQLiteDatabase db;
	private int x = 2;
	private String lastLoginUsername;
	private Intent intent;
	private boolean isResetPw = false;
	private boolean isPass = false;
	private ActivityManager am;
	private TextView mPortrait, forgot_pwd, other_acount,botton_view;
	private String mobile, portraitUrl, loginPassword;
	private static final int LOGINTAG = 1;
	private static final int LOGIN = 100;
	private String patternPassword;
	private RelativeLayout function;
	/**
	 * In set mode this holds the first drawing, and null means the next drawing is the first of
	 * the pair. In unlock mode it holds the latest drawing.
	 */
	private String mInputPassword;
	private boolean isSetPassword;
	private SharedPreferences sp;
	private boolean isAutoLogin = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		isSetPassword = intent.getBooleanExtra("is_set_password", false);
		isResetPw = intent.getBooleanExtra("is_reset_password", false);
		isAutoLogin = intent.getBooleanExtra("is_auto_login", false);
		setContentView(R.layout.activity_login_with_pattern);
		function = (RelativeLayout) findViewById(R.id.function);
		// The forgot-password and other-account row is only usable while unlocking.
		if(isSetPassword||isResetPw){
			function.setVisibility(View.INVISIBLE);
		}
		botton_view = (TextView) findViewById(R.id.botton_view);
		if(!isSetPassword){
			botton_view.setVisibility(View.INVISIBLE);
		}else{
			botton_view.setVisibility(View.VISIBLE);
		}
		forgot_pwd = (TextView) findViewById(R.id.forgot_pwd);
		other_acount = (TextView) findViewById(R.id.other_acount);
		other_acount.setOnClickListener(this);
		forgot_pwd.setOnClickListener(this);
		am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		mPortrait = (TextView) findViewById(R.id.iv_portrait);
		mPatternUnlockView = (PatternUnlockView) findViewById(R.id.mPatternUnlockView);
		// onResume shows Constants.UserName instead whenever it is non-null, replacing this masked
		// number.
		if (isAutoLogin) {
			mobile = SharedpreferencesUtil.getMobile(PatternLoginActivity.this);
			setUserName(mobile);
		}
		mPatternUnlockView
				.setOnCompleteListener(new PatternUnlockView.OnCompleteListener() {

					@Override
					public void onComplete() {
						// Two-pass confirmation: the first drawing is kept, the second must equal
						// it, and a mismatch clears the kept one so the next drawing starts over.
						if (isSetPassword || isResetPw) {
							if (mInputPassword == null) {
								mInputPassword = mPatternUnlockView
										.getSettedPassword();
								MyUtil.showSpecToast(
										PatternLoginActivity.this, "请再次输入手势密码！");
							} else if (mInputPassword.equals(mPatternUnlockView
									.getSettedPassword())) {
								MyUtil.showSpecToast(
										PatternLoginActivity.this, "手势密码设置成功！");
								SharedpreferencesUtil.setPatternPassword(
										PatternLoginActivity.this,
										mInputPassword);
								Constants.isSetPassword = true;
								finish();
							} else {
								mInputPassword = null;
								MyUtil.showSpecToast(
										PatternLoginActivity.this,
										"两次设置的密码不一致，请重新设置！");
							}
						} else {
							// 登录状态
							if (SharedpreferencesUtil
									.isTogPatternPwd(PatternLoginActivity.this)) {
								// Unlock drawings are only checked when the pattern-lock
								// preference is on. Otherwise a completed drawing has no effect.
								mInputPassword = mPatternUnlockView
										.getSettedPassword();
								if (mInputPassword
										.equals(SharedpreferencesUtil
												.getPatternPassword(PatternLoginActivity.this))) {
									// The reset count is written back at once, so the next onStart
									// does not reload a stale lower value.
									leftTimes = 5;
									sp.edit().putInt("leftTimes", leftTimes).commit();
									mobile = SharedpreferencesUtil
											.getMobile(PatternLoginActivity.this);
									// The network result comes back through
									// mWebRequestCallbackInfc under tag LOGIN. Without auto-login
									// or a stored mobile, the screen only marks the pattern as
									// passed and closes.
									if (isAutoLogin
											&& !TextUtils.isEmpty(mobile)) {
										String password = SharedpreferencesUtil
												.getPassword(PatternLoginActivity.this);
										NetWorkManager.login(PatternLoginActivity.this, true,
												false, "正在登录",
												mWebRequestCallbackInfc, LOGIN,
												mobile, password);
										
									} else {
										// 若不是偏好设置状态，则把它设置为解锁
										Constants.isSetPassword = true;
										finish();
									}
								} else {
									// Example: with 1 try left, a wrong drawing makes it 0, the
									// stored count is set back to 5, and the user is sent to the
									// change-account flow. With 3 left, it becomes 2 and a toast
									// is shown.
									leftTimes--;
									sp.edit().putInt("leftTimes", leftTimes).commit();
									if (leftTimes <= 0) {
										sp.edit().putInt("leftTimes", 5).commit();
										onClick(other_acount);
									} else {
										MyUtil.showSpecToast(
												PatternLoginActivity.this,
												"手势密码不正确！");
									}
								}
							}
						}
					}
				});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Created here rather than in onCreate. The completion listener writes through it, which
		// works because drawing only happens once the screen is started.
		sp = this.getSharedPreferences("config", 0);
		lastLoginUsername = sp.getString("LastLoginUsername", "");// 记录上一次登录的帐号
		leftTimes = sp.getInt("leftTimes", 5);// 记录登录失败剩余登录次数
		if (leftTimes < 5) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constants.UserName != null) {
			setUserName(Constants.UserName);
		}
	}

	/**
	 * Keeps the first and last four characters, so "13812345678" becomes "1381****5678". Values of
	 * four characters or fewer leave the label unchanged.
	 */
	private void setUserName(String userName) {
		if (userName != null && userName.length() > 4) {
			mPortrait.setText(userName.substring(0, 4)
					+ "****"
					+ userName.substring(userName.length() - 4,
							userName.length()));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Both links open CMMMainActivity with an "action" extra, report result code 200 and close
	 * this screen. The failure counter also calls this method directly with other_acount.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent i = new Intent(this, CMMMainActivity.class);
		if (id == R.id.forgot_pwd) {
			i.putExtra("action", "forget");
			startActivity(i);
			setResult(200, i);
			finish();
		}
		if (id == R.id.other_acount) {
			i.putExtra("action", "change_acount");
			startActivity(i);
			setResult(200, i);
			finish();
		}

	}

	/**
	 * Back is always consumed, so the default back action never runs. In reset mode it asks before
	 * closing, in auto-login mode it closes at once, and in plain set mode it does nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isResetPw) {
				MyUtil.showDialogWithOkCancleAction(
						PatternLoginActivity.this, "是否取消设置手势密码？", "确定",
						"取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogInterface, int which) {
								finish();
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogInterface, int which) {
							}
						});
			}
			if (isAutoLogin) {
				finish();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Only onFinished and onException act, and onFinished only for the LOGIN tag passed in the
	 * login call.
	 */
	private WebRequestTask.WebRequestCallbackInfc mWebRequestCallbackInfc = new WebRequestTask.WebRequestCallbackInfc() {

		@Override
		public void onPreExecute(WebRequestTask wtk) {

		}

		@Override
		public void onCanceled(WebRequestTask wtk, int tag) {

		}

		@Override
		public WebRequestTask.WebRequestCallbackInfc getCallback() {
			return null;
		}

		@Override
		public void handleResult(WebRequestTask wtk, Object result, int tag) {
		}

		@Override
		public void onFinished(WebRequestTask wtk, Object data, int tag) {
			if (tag == LOGIN) {
				Constants.isLogin = true;
				Constants.UserName = mobile;
				startActivity(new Intent(PatternLoginActivity.this,
						CMMMainActivity.class));
				PatternLoginActivity.this.finish();
			}
		}

		@Override
		public void onException(WebRequestTask wtk, WebException e, int tag) {
			// Clearing the global user name keeps onResume from showing it again elsewhere.
			MyUtil.showSpecToast(PatternLoginActivity.this, e.msg);
			Constants.UserName=null;
			PatternLoginActivity.this.finish();
		}

		@Override
		public void onCommenException(WebRequestTask wtk, WebException e,
				int tag) {

		}
	};
}
