/*
 * Sets a new login password as the last step of recovering an account. On resume it reads the
 * phone number and a code from the controller's attributes. The confirm button checks that both
 * password fields are filled and match before sending those values with the new password. On
 * success it pops two screens, and on failure it shows the server's message.
 */
package com.zalvirex.exjr.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.webmanager.NetWorkManager;

public class ResetLoginPasswordSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {
	/**
	 * The two fields must hold the same text before any request is sent.
	 */
	private EditText login_pwd,login_pwd_again;
	private String phoneNum;
	private Button complate;
	private String code;

	public ResetLoginPasswordSubView(CMMMainActivity mCMMMainActivity) {
		super(mCMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.reset_password_subview, null);
		login_pwd = (EditText) mView.findViewById(R.id.login_pwd);
		login_pwd_again = (EditText) mView.findViewById(R.id.login_pwd_again);
		complate = (Button) mView.findViewById(R.id.complate);
		complate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(login_pwd.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity, "请输入登录密码");
				}else if(TextUtils.isEmpty(login_pwd_again.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity, "请再次输入登录密码");
				}else if(!login_pwd.getText().toString().equals(login_pwd_again.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity, "两次输入的密码不一致");
				}else {
					// The phone number and code come from onResume, so this relies on onResume
					// having run first. Tag 0 is the only request this view makes, so onFinished
					// does not check it.
					NetWorkManager.setNewPass(mCMMMainActivity, true, false, "正在加载数据", ResetLoginPasswordSubView.this, 0, phoneNum,login_pwd.getText().toString(), code);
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
		// Read on every resume, so each send uses the latest values stored on the controller.
		phoneNum = (String) getController().getAttribute(Attribute.PHONE_NUM);
		code = (String) getController().getAttribute(Attribute.FIND_PWD_BACK_CODE);
		super.onResume();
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
	public String getTitleLeftText() {
		return "取消";
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		// Two pops remove this screen and the one beneath it.
		MyUtil.showSpecToast_(mCMMMainActivity,"重置密码成功");
		getController().pop();
		getController().pop();
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// No state is changed on failure, so the user can correct the input and press the button
		// again.
		MyUtil.showSpecToast_(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
		
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}
}
