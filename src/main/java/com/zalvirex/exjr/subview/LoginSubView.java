/*
 * Shows a masked phone number and a password field, sends a login request through NetWorkManager
 * and handles the reply through the WebRequestTask callbacks. initView reads the number from the
 * controller's REGISTER_PHONE attribute and wires the click listeners. The login button keeps the
 * trimmed password in a field so that onFinished can save it with the number once the request
 * tagged LOGIN succeeds. Success pops three views and a failure clears Constants.UserName; the
 * back controls pop one view and switching account returns to the root before opening phone entry.
 */
package com.zalvirex.exjr.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：输入密码用于登陆页面
 */
public class LoginSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc,View.OnClickListener {
    /**
     * Request tag passed to NetWorkManager.login and checked in onFinished to recognise the login
     * reply.
     */
    private final int LOGIN = 1;
    private TextView phoneNumber;
    private String mobile;
    //输入登陆密码
    private EditText loginPassword;
    private Button loginBt;
    private ImageView backArrow;
    private TextView backBt;
    private TextView forget_password;
    private TextView change_count;
    private ImageView delete_input;
    private String password;//保存输入的密码为登陆成功后的本地存储做准备

    public LoginSubView(CMMMainActivity cmmMainActivity) {
        super(cmmMainActivity);
    }

    @Override
    void initView() {
        // The number is read once here and reused for the masked label, the request, the user name
        // and the saved credentials.
        mobile = (String)getController().getAttribute(Attribute.REGISTER_PHONE);
        mView = mLayoutInflater.inflate(R.layout.login_sub_view,null);
        delete_input=(ImageView)mView.findViewById(R.id.delete_input);
        forget_password = (TextView)mView.findViewById(R.id.forget_password);
        change_count = (TextView)mView.findViewById(R.id.change_count);
        forget_password.setOnClickListener(this);
        backArrow = (ImageView)mView.findViewById(R.id.back_arrow);
        backBt = (TextView)mView.findViewById(R.id.back_bt);
        backArrow.setOnClickListener(this);
        backBt.setOnClickListener(this);
        phoneNumber = (TextView)mView.findViewById(R.id.phone_number);
        // Keeps the first three and last four characters with four stars between, so an 11-digit
        // number shows as three digits, ****, then four digits. A null number, or one shorter than
        // four characters, makes this line throw.
        phoneNumber.setText(mobile.substring(0,3)+"****"+mobile.substring(mobile.length()-4,mobile.length()));
        loginBt =(Button)mView.findViewById(R.id.login_bt);
        loginPassword = (EditText)mView.findViewById(R.id.login_password);
        change_count.setOnClickListener(this);
        //登陆按钮监听
        loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed check catches an empty field; the trimmed check below also rejects
                // input made only of spaces, with a different prompt.
                if(TextUtils.isEmpty(loginPassword.getText().toString())){
                    MyUtil.showSpecToast(mCMMMainActivity,"请填写登录密码！");
                }else {
                    // The analytics event is logged before the trimmed check, so input made only
                    // of spaces still counts as an attempt.
                    MobclickAgent.onEvent(mCMMMainActivity, "userLogin");
                    final String psd = loginPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(psd)) {
                        MyUtil.showSpecToast(mCMMMainActivity, "请输入密码");
                        return;
                    }
                    // Kept until onFinished, because the callback receives no password of its own.
                    password = psd;
                    NetWorkManager.login(mCMMMainActivity, true, false, "正在登录",
                            LoginSubView.this, LOGIN, mobile, psd);
                }
            }
        });
        delete_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPassword.setText("");
            }
        });
    }

    @Override
    public void onResume() {
        mCMMMainActivity.hideTitleBar();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Closes the keyboard tied to the password field so it does not stay open after this view
        // is left.
        mCMMMainActivity.hideKeyBoard(loginPassword);
        super.onPause();
    }

    @Override
    public String getTitleText() {
        return "填写登录密码";
    }

    @Override
    public View.OnClickListener getTitleLeftOnClickListener()
    {
        return new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                getController().pop();
            }
        };
    }

    @Override
    public View.OnClickListener getTitleRightOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the change_count link in onClick: clear the stack to the root, then
                // open phone entry for another account.
                getController().popToRoot();
                getController().push(SubViewEnum.INPUTPHONEREGISTER);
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
        if(tag==LOGIN){
            // Sets the login flag and pops three views. It then records the number as the user
            // name and saves it with the password stored when the button was clicked.
            Constants.isLogin = true;
            getController().pop();
            getController().pop();
            getController().pop();
            Constants.UserName = mobile;
            SharedpreferencesUtil.saveUserInfo(mCMMMainActivity,mobile,password);
        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        // Shows the error text from the request and clears any user name, so a failed login leaves
        // no user recorded.
        MyUtil.showSpecToast(mCMMMainActivity,e.msg);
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
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Handles the four views given this listener in initView; the login button and the delete
        // icon have their own anonymous listeners.
        switch (v.getId()){
            case R.id.back_arrow:
            case R.id.back_bt:
                getController().pop();
                break;
            case R.id.forget_password:
                getController().push(SubViewEnum.FORGOTPASSWORD);
                break;
            case R.id.change_count:
                getController().popToRoot();
                getController().push(SubViewEnum.INPUTPHONEREGISTER);
                break;
        }
    }
}
