package com.android.juruyi.subview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;

/**
 * 找回登录密码，输入手机号界面: requests a reset code for a phone number, then hands the phone
 * number and code to ResetLoginPasswordSubView, which sets the new login password.
 */
public class ChangeLoginPasswordGetCodeSubView extends BaseSubView implements View.OnClickListener,
        WebRequestTask.WebRequestCallbackInfc {

    private final int GET_CODE = 0;
    private final int UPDATE_TIME = 1;
    private Button get_code_bt;
    private EditText input_phone;
    private EditText input_code;
    private Button next;
    private int remainTime = 60;

    public ChangeLoginPasswordGetCodeSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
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
        return "找回登录密码";
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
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
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
        if (tag == GET_CODE) {
            MyUtil.showSpecToast(mCMMMainActivity, "验证码已发送！");
            // 倒计时结束前不能再次获取验证码
            get_code_bt.setEnabled(false);
            remainTime = 60;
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
    public void handleResult(WebRequestTask wtk, Object o, int tag) {

    }

    @Override
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_code_bt) {
            if (TextUtils.isEmpty(input_phone.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "请输入手机号码");
                return;
            }
            if (!StringUtil.isPhoneNm(input_phone.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "请输入正确的的手机号码");
                return;
            }
            NetWorkManager.sendBackPassCode(mCMMMainActivity, true, false, "正在加载数据",
                    this, GET_CODE, input_phone.getText().toString());
        }
        if (id == R.id.next) {
            if (TextUtils.isEmpty(input_code.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "请输入验证码");
                return;
            }
            // 重置登录密码界面在onResume中读取手机号和验证码
            getController().setAttribute(Attribute.PHONE_NUM, input_phone.getText().toString());
            getController().setAttribute(Attribute.FIND_PWD_BACK_CODE, input_code.getText().toString());
            getController().push(SubViewEnum.RESETLOGINPASSWORD);
        }
        if (id == R.id.back_arrow || id == R.id.back_bt) {
            getController().pop();
        }
    }

    // 使用Handler更新视图UI
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == UPDATE_TIME) {
                if (remainTime > 0) {
                    remainTime--;
                    handler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                    get_code_bt.setText("剩余" + remainTime + "秒");
                } else {
                    get_code_bt.setEnabled(true);
                    get_code_bt.setText("获取验证码");
                }
            }
            super.dispatchMessage(msg);
        }
    };

}
