/*
 * Collects a new password twice and, when both entries match, submits it with the phone number and
 * verification code that the previous recovery step stored on the controller. onResume reads those
 * two values from controller attributes, so they are set only once the view has been resumed. A
 * successful response shows a toast and pops twice, which leaves both this screen and the
 * code-entry screen beneath it. Either back control pops once.
 */
package com.zalvirex.exjr.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.webmanager.NetWorkManager;

public class ForgetPwdAndSetPwdSubView extends BaseSubView implements
		OnClickListener, WebRequestCallbackInfc {
	private EditText input_password;
	private EditText again_pwd;
	private Button complate;
	/**
	 * Read from the controller in onResume; like code, it stays null until onResume has run.
	 */
	private String phone;
	private String code;

	public ForgetPwdAndSetPwdSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	void initView() {
		// Inflated with no parent; the controller decides where mView is attached.
		mView = mLayoutInflater.inflate(R.layout.forget_pwd_and_set_pwd, null);
		input_password = (EditText) mView.findViewById(R.id.input_password);
		again_pwd = (EditText) mView.findViewById(R.id.again_pwd);
		complate = (Button) mView.findViewById(R.id.complate);
		mView.findViewById(R.id.back_arrow).setOnClickListener(this);
		mView.findViewById(R.id.back_bt).setOnClickListener(this);
		complate.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// These keys are written by the code-entry screen just before it pushes this one.
		code = (String) getController().getAttribute(Attribute.FORGET_LOGIN_CODE);
		phone = (String) getController().getAttribute(Attribute.FORGET_LOGIN_PHONE);
		super.onResume();
	}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.complate) {
			// The checks run in order: first entry empty, second entry empty, then mismatch. Each
			// failure shows its own toast and returns before any request is sent.
			if (TextUtils.isEmpty(input_password.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "请输入登录密码！");
				return;
			}
			if (TextUtils.isEmpty(again_pwd.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "请再次输入登录密码！");
				return;
			}
			if (!input_password.getText().toString().equals(again_pwd.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "两次输入的密码不一致！");
				return;
			}
			// Request tag 0 is ignored by onFinished. The text sent is from again_pwd, which
			// equals input_password once the check above has passed.
			NetWorkManager.setNewPass(mCMMMainActivity, true, false,
					"正在加载数据", this, 0, phone, again_pwd.getText().toString(),
					code);
		}
		// This is a separate if, not an else. It cannot also fire after the submit branch, because
		// complate's id differs from both back ids.
		if (v.getId() == R.id.back_arrow || v.getId() == R.id.back_bt) {
			getController().pop();
		}
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, "设置成功！");
		// The first pop removes this screen and the second removes the code-entry screen,
		// returning to whatever came before recovery.
		getController().pop();
		getController().pop();
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Only the server's message is shown; the screen stays open so the user can retry.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object result, int tag) {

	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

}
