/*
 * Registration step that sets a login password for the phone number an earlier screen stored under
 * Attribute.REGISTER_PHONE. The number is shown masked, and a countdown Handler started in
 * onResume keeps the resend button disabled for a minute. The completion button checks the code
 * and password before calling the registration service. Both network calls return to onFinished
 * with tag SEND_CODE or REGISTER; a successful registration pushes the login screen, and any
 * failure is shown as a toast.
 */
package com.zalvirex.exjr.subview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

public class SetPasswordSubView extends BaseSubView implements View.OnClickListener,
        WebRequestTask.WebRequestCallbackInfc {
    private Button getCode;
    private int SECONDS = 60;
    private TextView noticePhone;
    private String mobile;
    private EditText inputode, loginPwd, loginPwdAgain;
    private Button complate;
    private final int SEND_CODE = 1;
    private final int REGISTER = 2;

    public SetPasswordSubView(CMMMainActivity mCMMMainActivity) {
        super(mCMMMainActivity);
    }

    @Override
    void initView() {
        mView = mLayoutInflater.inflate(R.layout.set_login_password_subview, null);
        // mobile must be non-null and at least four characters long, or the substring calls below
        // throw.
        mobile = (String) getController().getAttribute(Attribute.REGISTER_PHONE);
        inputode = (EditText) mView.findViewById(R.id.input_code);
        noticePhone = (TextView) mView.findViewById(R.id.notice_phone);
        getCode = (Button) mView.findViewById(R.id.get_code_bt);
        loginPwd = (EditText) mView.findViewById(R.id.login_pwd);
        loginPwdAgain = (EditText) mView.findViewById(R.id.login_pwd_again);
        complate = (Button) mView.findViewById(R.id.complate);
        // Keeps the first three and last four digits, so "13812345678" is shown as "138****5678".
        noticePhone.setText("已向" + mobile.substring(0, 3) + "****"
                + mobile.substring(mobile.length() - 4, mobile.length()) + "发送短信，");
        complate.setOnClickListener(this);
        getCode.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
    }


    @Override
    public void onResume() {
        mCMMMainActivity.hideTitleBar();
        // Skipping the post while a what-0 message is pending stops a second chain from starting,
        // which would make the count drop by two each second.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, 1000);
            super.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_code_bt) {
            MobclickAgent.onEvent(mCMMMainActivity, "userObtainRegisterCode");
            // An analytics event is recorded before the request; a successful reply with SEND_CODE
            // only shows a toast.
            NetWorkManager.sendRegCode(mCMMMainActivity, false, false, "", this, SEND_CODE, mobile);
        }
        if (v.getId() == R.id.complate) {
            // The checks run in order and show one toast for the first failure.
            if (TextUtils.isEmpty(inputode.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "请输入验证码！");
            } else if (TextUtils.isEmpty(loginPwd.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "请输入登录密码！");
            } else {
                String password = loginPwd.getText().toString();
                // Lengths 6 to 16 inclusive are accepted: 5 is rejected, 16 passes and 17 is
                // rejected. The confirmation is compared only after the length passes.
                if (password.length() < 6) {
                    MyUtil.showSpecToast(mCMMMainActivity, "密码长度应大于6位！");
                } else if (password.length() > 16) {
                    MyUtil.showSpecToast(mCMMMainActivity, "密码长度应小于16位！");
                } else if (!password.equals(loginPwdAgain.getText().toString())) {
                    MyUtil.showSpecToast(mCMMMainActivity, "两次密码不一致！");
                } else {
                    MobclickAgent.onEvent(mCMMMainActivity, "userRegister");
                    // Sends the untrimmed password and code, plus the channel value read from the
                    // app metadata key "UMENG_CHANNEL", or "0" when that key is absent.
                    NetWorkManager.regAndroid(mCMMMainActivity, true, false, "正在努力加载数据",
                            SetPasswordSubView.this, REGISTER, mobile, password, inputode.getText().toString(),MyUtil.getMetaDataValue(mCMMMainActivity, "UMENG_CHANNEL", "0"));
                }
            }
        }
    }

    // 重新获取验证码的倒计时，每秒刷新一次
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Every message decrements before testing. Starting from 60, the first tick shows 59
            // and disables the button. The tick that takes 1 to 0 sets the count back to 60 and
            // enables the button without reposting, which ends the chain.
            SECONDS--;
            if (SECONDS <= 0) {
                SECONDS = 60;
                getCode.setText("点击重新获取");
                getCode.setEnabled(true);
            } else {
                getCode.setText(SECONDS + "秒后重新获取");
                handler.sendEmptyMessageDelayed(0, 1000);
                getCode.setEnabled(false);
            }
            super.dispatchMessage(msg);
        }
    };

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
        if (tag == SEND_CODE) {
            MyUtil.showSpecToast(mCMMMainActivity, "验证码已发送，请注意查收");
        }
        if (tag == REGISTER) {
            // After a successful registration, the login screen is pushed on top of this one.
            getController().push(SubViewEnum.LOGIN);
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
    public void handleResult(WebRequestTask wtk, Object o, int tag) {

    }

    @Override
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }
}
