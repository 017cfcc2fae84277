/*
 * Collects a new login password twice, checks that both entries are filled and identical, and
 * submits it. The phone number and verification code sent with it are not typed here: an earlier
 * step stores them as controller attributes, and onResume loads them before the user can tap the
 * button. The request reports back through this class's callback methods, and on success this
 * screen and the one below it are closed.
 */
package com.android.juruyi.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;

public class ResetLoginPasswordSubView extends BaseSubView implements WebRequestCallbackInfc{

	private EditText					login_pwd;
	private EditText					login_pwd_again;
	private Button						complate;
	
	private String	phoneNum;
	private String	code;
	
	public ResetLoginPasswordSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.reset_password_subview, null);
		login_pwd = (EditText) mView.findViewById(R.id.login_pwd);
		login_pwd_again = (EditText) mView.findViewById(R.id.login_pwd_again);
		complate = (Button) mView.findViewById(R.id.complate);
		complate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure, so only one toast shows:
				// empty first entry, empty second entry, then mismatch. No length or character
				// rule is applied to the login password here.
				if(TextUtils.isEmpty(login_pwd.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity, "请输入登录密码");
				}else if(TextUtils.isEmpty(login_pwd_again.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity, "请再次输入登录密码");
				}else if(!login_pwd.getText().toString().equals(login_pwd_again.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity, "两次输入的密码不一致");
				}else{
					// Tag 0 is passed but never inspected, since onFinished handles only this one
					// request. phoneNum and code come from onResume, so they are null if the
					// attributes were never set.
					NetWorkManager.setNewPass(mCMMMainActivity, true, false, "正在加载数据", ResetLoginPasswordSubView.this, 0
							, phoneNum, login_pwd.getText().toString(),code);
				}
			}
		});
	}

	@Override
	public String getTitleText() {
		return "设置登录密码";
	}

	@Override
	public void onResume() {
		// The attributes are read again on every resume, before the base class does its own resume
		// work.
		phoneNum = (String) getController().getAttribute(Attribute.PHONE_NUM);
		code = (String) getController().getAttribute(Attribute.FIND_PWD_BACK_CODE);
		super.onResume();
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText() {
		return "取消";
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		// Two pops remove this screen and the previous one from the controller's stack, so the
		// user goes back two levels.
		MyUtil.showSpecToast_(mCMMMainActivity, "重置密码成功");
		getController().pop();
		getController().pop();
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Request failures show the exception's message and leave the screen open, so the user can
		// correct the input and submit again.
		MyUtil.showSpecToast_(mCMMMainActivity, e.msg);
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {
		
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
		
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
		
	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

}
