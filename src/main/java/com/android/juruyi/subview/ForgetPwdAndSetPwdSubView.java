/*
 * Final step of resetting the login password: the user enters the new password twice and, after
 * local checks, it is sent with the phone number and SMS code read from controller attributes in
 * onResume. A success toast is followed by two pops of the view stack, and a request exception
 * shows its message. The back arrow and back button each pop this view.
 */
package com.android.juruyi.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;

/**
 * 忘记登录密码页面
 */
public class ForgetPwdAndSetPwdSubView extends BaseSubView implements View.OnClickListener,WebRequestTask.WebRequestCallbackInfc {
    private EditText input_password;
    private EditText again_pwd;
    //完成
    private Button complate;
    //获取的短信验证码
    private String code;
    private String phone;


    public ForgetPwdAndSetPwdSubView(CMMMainActivity mCMMMainActivity) {

        super(mCMMMainActivity);
    }

    @Override
    void initView() {
        mView = mLayoutInflater.inflate(R.layout.forget_pwd_and_set_pwd, null);
        //输入登录密码
        input_password = (EditText) mView.findViewById(R.id.input_password);
        //再次输入登陆密码
        again_pwd = (EditText)mView.findViewById(R.id.again_pwd);
        //完成按钮
        complate= (Button)mView.findViewById(R.id.complate);
        // Both back controls are routed to onClick, where either one pops this view.
        mView.findViewById(R.id.back_arrow).setOnClickListener(this);
        mView.findViewById(R.id.back_bt).setOnClickListener(this);
        //完成按钮监听事件
        complate.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Read on each resume from controller attributes and sent unchanged with the new password.
        code=(String) getController().getAttribute(Attribute.FORGET_LOGIN_CODE);
        phone=(String) getController().getAttribute(Attribute.FORGET_LOGIN_PHONE);

        super.onResume();
    }

    @Override
    public String getTitleText() {
        // Null title; the layout supplies its own back arrow and back button.
        return null;
    }
    //完成按钮和返回按钮事件
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.complate){
            // Checks run in order and stop at the first failure: both fields filled, first
            // password 6 to 12 characters inclusive, then both entries equal.
            if (TextUtils.isEmpty(input_password.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "请输入登录密码！");
                return;
            }
            if (TextUtils.isEmpty(again_pwd.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "请再次输入登录密码！");
                return;
            }
            // Only the first field's length is checked; the second is held to it by the equality
            // check.
            if (input_password.length() < 6) {
                MyUtil.showSpecToast(mCMMMainActivity, "密码长度应大于6位！");
                return;
            }
            if (input_password.length() > 12) {
                MyUtil.showSpecToast(mCMMMainActivity, "密码长度应小于12位！");
                return;
            }
            if (!input_password.getText().toString().equals(again_pwd.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "两次输入的密码不一致！");
                return;
            }
            // Sends the phone, the new password and the SMS code; the second field is sent, which
            // equals the first once the checks pass.
            NetWorkManager.setNewPass(mCMMMainActivity,true,false,"正在加载数据",this,0,phone,again_pwd.getText().toString(),code);
        }
        if (v.getId() == R.id.back_arrow||v.getId() == R.id.back_bt) {
            getController().pop();
        }
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
        // Any success, whatever the tag or payload, pops two views: this one and the one beneath
        // it.
        MyUtil.showSpecToast(mCMMMainActivity, "设置成功！");
        getController().pop();
        getController().pop();
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        MyUtil.showSpecToast(mCMMMainActivity,e.msg);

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
