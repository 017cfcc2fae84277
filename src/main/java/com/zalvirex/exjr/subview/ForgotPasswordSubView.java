/*
 * First step of password recovery. It checks a phone number, requests a verification code for it,
 * and then disables the request button for a countdown of about one minute. The countdown is
 * driven by a Handler that re-posts itself once a second. remainTime is shared state: onFinished
 * resets it and the handler decrements it. The next button stores the phone and the typed code on
 * the controller, under the attributes the set-password screen reads, and then pushes that screen.
 */
package com.zalvirex.exjr.subview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.webmanager.NetWorkManager;

public class ForgotPasswordSubView extends BaseSubView implements
		OnClickListener, WebRequestCallbackInfc {
	private EditText input_phone;
	private EditText input_code;
	private Button get_code_bt;
	private Button next;
	/**
	 * Tag passed with the code request, so onFinished can tell that response apart.
	 */
	private final int GET_CODE = 0;
	/**
	 * Message what value for one countdown tick.
	 */
	private int UPDATE_TIME = 1;
	private int UPDATE_END = 2;
	/**
	 * Seconds left before the code can be requested again. It is reset to 60 on every successful
	 * send.
	 */
	private int remainTime = 60;

	public ForgotPasswordSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.forget_password, null);
		get_code_bt = (Button) mView.findViewById(R.id.get_code_bt);
		input_phone = (EditText) mView.findViewById(R.id.input_phone);
		input_code = (EditText) mView.findViewById(R.id.input_code);
		next = (Button) mView.findViewById(R.id.next);
		mView.findViewById(R.id.back_arrow).setOnClickListener(this);
		mView.findViewById(R.id.back_bt).setOnClickListener(this);
		get_code_bt.setOnClickListener(this);
		next.setOnClickListener(this);
	}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		// Only the code-request response starts the countdown; other tags do nothing here.
		if (tag == GET_CODE) {
			MyUtil.showSpecToast(mCMMMainActivity, "验证码已发送！");
			get_code_bt.setEnabled(false);
			remainTime = 60;
			// First tick comes after 1000 ms. With remainTime at 60, the tick at about 1 s shows
			// 59 and the tick at about 60 s shows 0. The tick at about 61 s takes the else branch
			// and re-enables the button.
			handler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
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

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.get_code_bt) {
			// An empty phone field and a malformed number each get their own toast, and both
			// return before any request is sent.
			if (TextUtils.isEmpty(input_phone.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "请输入手机号码");
				return;
			}
			if (!StringUtil.isPhoneNm(input_phone.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "请输入正确的的手机号码");
				return;
			}
			// Sent with GET_CODE so that success triggers the countdown in onFinished.
			NetWorkManager.sendBackPassCode(mCMMMainActivity, true, false,
					"正在加载数据", this, GET_CODE, input_phone.getText().toString());
		}
		if (id == R.id.next) {
			// Only the code field must be non-empty before moving on. The phone text is stored as
			// typed.
			if (TextUtils.isEmpty(input_code.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "请输入验证码");
				return;
			}
			// ForgetPwdAndSetPwdSubView.onResume reads these two attributes back.
			getController().setAttribute(Attribute.FORGET_LOGIN_PHONE,
					input_phone.getText().toString());
			getController().setAttribute(Attribute.FORGET_LOGIN_CODE,
					input_code.getText().toString());
			getController().push(SubViewEnum.FORGETPWDANDSETPWD);
		}
		if (v.getId() == R.id.back_arrow || v.getId() == R.id.back_bt) {
			getController().pop();
		}
	}

	// Counts down once per second until the code can be requested again
	Handler handler = new Handler() {
		// Overrides dispatchMessage rather than handleMessage, so the countdown runs first and
		// super then delivers the message as usual. The no-argument Handler binds to the Looper of
		// the thread that builds this object.
		public void dispatchMessage(Message msg) {
			// Messages with any other what value pass straight to super.
			if (msg.what == UPDATE_TIME) {
				if (remainTime > 0) {
					remainTime--;
					// The next tick is queued only while time remains, so the chain stops by
					// itself once the button is re-enabled.
					handler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
					get_code_bt.setText("剩余" + remainTime + "秒");
				} else {
					get_code_bt.setEnabled(true);
					get_code_bt.setText("获取验证码");
				}
			}
			super.dispatchMessage(msg);
		};
	};
}
