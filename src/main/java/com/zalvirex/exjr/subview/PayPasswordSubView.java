/*
 * Collects a new payment password twice and sends it to the server once both entries are present
 * and identical. The request goes through NetWorkManager.setPayPass with this view as the callback
 * and SET_PAY as its tag. onResume reads the "is_form_acount" flag from the controller's
 * attributes; ProductDetailSubView sets it to false before pushing this view. On success,
 * onFinished pops this view. Unless the flag is true, it then pushes either the channel-account
 * view or the amount-input view, depending on the HAS_ACCOUNT attribute. Text watchers cap each
 * field at six characters.
 */
package com.zalvirex.exjr.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.exjr.widge.KeyboardManager;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

public class PayPasswordSubView extends BaseSubView implements OnClickListener, WebRequestCallbackInfc {
    /**
     * Request tag passed to setPayPass and compared in onFinished to recognise the password
     * response.
     */
    private final int SET_PAY = 0;
    private View rootView;
    private KeyboardManager mKeyboardManager;

    private Button compleat;
    private EditText payPasswordEt;
    private EditText repeatPayPassword;
    /**
     * Defaults to false and changes only in onResume when the attribute exists; when true, a
     * successful save just pops back without pushing a follow-up view.
     */
    private boolean is_form_acount;

    public PayPasswordSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    @Override
    void initView() {
        // Analytics event recorded each time this view is built.
        MobclickAgent.onEvent(mCMMMainActivity,"userSetPayPwd");

        mView = mLayoutInflater.inflate(R.layout.pay_password, null);
        rootView = mView.findViewById(R.id.rootView);
        // Used in onPause to hide the soft keyboard.
        mKeyboardManager = new KeyboardManager();
        compleat = (Button) mView.findViewById(R.id.compleat);
        payPasswordEt = (EditText) mView.findViewById(R.id.pay_poassword_input);
        repeatPayPassword = (EditText) mView.findViewById(R.id.repeat_pay_poassword_input);
        compleat.setOnClickListener(this);
        payPasswordEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A seventh character triggers the toast and drops the final character, e.g.
                // "1234567" becomes "123456"; setText runs this watcher again with six characters,
                // so focus still moves on.
                if (s.length() > 6) {
                    MyUtil.showSpecToast(mCMMMainActivity, "支付密码为6位数字！");
                    payPasswordEt.setText(s.subSequence(0, s.length() - 1));
                }
                // Exactly six characters moves focus to the confirmation field.
                if (s.length() == 6) {
                    repeatPayPassword.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        repeatPayPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same six-character cap as the first field, without any focus change.
                if (s.length() > 6) {
                    MyUtil.showSpecToast(mCMMMainActivity, "支付密码为6位数字！");
                    repeatPayPassword.setText(s.subSequence(0, s.length() - 1));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getTitleText() {
        return "设置支付密码";
    }

    @Override
    public OnClickListener getTitleLeftOnClickListener() {
        return new OnClickListener() {
            public void onClick(View arg0) {
                getController().pop();
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open over whatever view replaces this one.
        mKeyboardManager.hideKeyboard();
    }

    @Override
    public void onResume() {
        // Checked for null before unboxing; when the attribute is absent, the previous value of
        // the flag is kept.
        if (null != getController().getAttribute("is_form_acount")) {
            is_form_acount = ((Boolean) getController().getAttribute("is_form_acount")).booleanValue();
        }
        super.onResume();
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.compleat) {// 点击完成按钮
            // Checks run in order (first field empty, second field empty, mismatch), and only the
            // first failure is reported; the comparison is exact string equality.
            if (TextUtils.isEmpty(payPasswordEt.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "情输入支付密码！");
            } else if (TextUtils.isEmpty(repeatPayPassword.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "情再次输入支付密码！");
            } else if (!(payPasswordEt.getText().toString()).equals(repeatPayPassword.getText().toString())) {
                MyUtil.showSpecToast(mCMMMainActivity, "两次输入的支付密码不一致！");
            } else {
                // Sends the first field's text; the response comes back through onFinished or
                // onException with tag SET_PAY.
                NetWorkManager.setPayPass(mCMMMainActivity, true, false, "正在加载数据", this // 设置支付密码
                        , SET_PAY, payPasswordEt.getText().toString());
            }
        }
    }

    @Override
    public WebRequestCallbackInfc getCallback() {
        return null;
    }

    @Override
    public void handleResult(WebRequestTask wtk, Object mObj, int tag) {
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, Object obj, int tag) {
        if (tag == SET_PAY) {
            // Pops first, so the next view replaces this one rather than stacking on top of it.
            getController().pop();
            if (!is_form_acount) {

                // HAS_ACCOUNT is stored by ProductDetailSubView from the "subAccount" field of its
                // purchase check before it pushes this view.
                Boolean has_Account = (Boolean) getController().getAttribute(Attribute.HAS_ACCOUNT);
                if (!has_Account) {
                    getController().push(SubViewEnum.OPENCHANNELACCOUNT);
                } else {
                    getController().push(SubViewEnum.TENDERINPUTMONEY);
                }
            }

        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {

        // Shows the server's message; onCommenException does nothing here.
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);
    }

    @Override
    public void onCanceled(WebRequestTask wtk, int tag) {

    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

    }



}
