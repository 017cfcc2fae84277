/*
 * Screen for resetting the six-character payment password. The user requests a verification code,
 * then enters an ID number, the password twice and the code, and the form is checked locally
 * before anything is sent. Both network calls report back through onFinished, which uses the tags
 * GET_CODE and RESET to tell them apart. A successful code request starts a one-second Handler
 * countdown that keeps the code button disabled, and a successful reset pops this screen. The
 * password fields can use a custom number keyboard run by KeyboardManager, which is hidden
 * whenever the code field changes focus and when the view pauses.
 */
package com.zalvirex.exjr.subview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.KeyboardManager;
import com.zalvirex.exjr.widge.KeyboardView;
import com.zalvirex.webmanager.NetWorkManager;

public class ResetPayPasswordSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc,
        View.OnClickListener {
    /**
     * Request tags are passed to NetWorkManager and handed back in onFinished. RESET has the same
     * value 1 as UPDATE_TIME, but tags and Handler message codes are never compared with each
     * other.
     */
    private final int GET_CODE = 0;
    private final int RESET = 1;
    private EditText pay_pwd_again, pay_pwd, identity_number, input_code;
    private Button get_code_bt, compleam;
    /**
     * Message code for the countdown Handler; it is the only code the Handler acts on.
     */
    private int UPDATE_TIME = 1;
    private int UPDATE_END = 2;
    /**
     * Seconds left on the code-button countdown. It is set back to 60 each time a code is sent,
     * and only the Handler decrements it.
     */
    private int remainTime = 60;
    /**
     * Created in initView, so onPause and the password keyboards depend on initView having run
     * first.
     */
    private KeyboardManager mKeyboardManager;
    private View rootView;

    public ResetPayPasswordSubView(CMMMainActivity mCMMMainActivity) {
        super(mCMMMainActivity);
    }

    @Override
    void initView() {
        mView = mLayoutInflater.inflate(R.layout.reset_pay_pwd_subview, null);
        rootView = mView.findViewById(R.id.rootView);
        mKeyboardManager = new KeyboardManager();
        pay_pwd_again = (EditText) mView.findViewById(R.id.pay_pwd_again);
        pay_pwd = (EditText) mView.findViewById(R.id.pay_pwd);
        identity_number = (EditText) mView.findViewById(R.id.identity_number);
        input_code = (EditText) mView.findViewById(R.id.input_code);
        compleam = (Button) mView.findViewById(R.id.compleam);
        get_code_bt = (Button) mView.findViewById(R.id.get_code_bt);
        // The checks run in order and stop at the first failure, showing a single toast; the
        // request is sent only when all of them pass.
        compleam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(identity_number.getText().toString())) {
                    MyUtil.showSpecToast(mCMMMainActivity, "请输入身份证号！");
                } else if (TextUtils.isEmpty(pay_pwd.getText().toString())) {
                    MyUtil.showSpecToast(mCMMMainActivity, "请输入支付密码！");
                } else if (TextUtils.isEmpty(pay_pwd_again.getText().toString())) {
                    MyUtil.showSpecToast(mCMMMainActivity, "请再次输入支付密码！");
                } else if (pay_pwd.getText().toString().length() != 6) {
                    MyUtil.showSpecToast(mCMMMainActivity, "支付密码为6位数字！");
                } else if (!pay_pwd.getText().toString().equals(pay_pwd_again.getText().toString())) {
                    MyUtil.showSpecToast(mCMMMainActivity, "两次输入的支付密码不一致！");
                } else if (TextUtils.isEmpty(input_code.getText().toString())) {
                    MyUtil.showSpecToast(mCMMMainActivity, "请输入验证码！");
                } else {
                    // pay_pwd_again is sent because it equals pay_pwd at this point. The values
                    // are trimmed when sent, although the checks above test the untrimmed text.
                    // The reply arrives in onFinished with tag RESET.
                    NetWorkManager.setNewPayPass(mCMMMainActivity, true, false, "正在加载数据", ResetPayPasswordSubView.this,
                            RESET, pay_pwd_again.getText().toString().trim(), input_code.getText().toString().trim(),
                            identity_number.getText().toString().trim());
                }
            }
        });
        // The listener is attached only to input_code, so v is always that field. The keyboard is
        // therefore hidden both when the field gains focus and when it loses it.
        input_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == input_code) {
                    mKeyboardManager.hideKeyboard();
                }
            }
        });
        get_code_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful reply arrives in onFinished with GET_CODE, which disables this
                // button and starts the countdown.
                NetWorkManager.sendBackPayPassCode(mCMMMainActivity, true, false, "正在加载数据",
                        ResetPayPasswordSubView.this, GET_CODE);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Hides the custom keyboard first so it does not stay on screen once this view is paused.
        mKeyboardManager.hideKeyboard();
        super.onPause();
    }


    @Override
    public String getTitleText() {
        return "重置支付密码";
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
        return "返回";
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
        // The tags are tested independently; any other tag is ignored.
        if (tag == GET_CODE) {
            MyUtil.showSpecToast(mCMMMainActivity, "验证码已发送！");
            // The button is disabled before the first countdown message, which fires one second
            // later. Only the Handler enables it again, once remainTime reaches 0.
            get_code_bt.setEnabled(false);
            remainTime = 60;
            handler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
        }
        if (tag == RESET) {
            MyUtil.showSpecToast(mCMMMainActivity, "支付密码已重置成功！");
            getController().pop();
        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        // Both requests show the exception's message the same way. A failed code request leaves
        // the button enabled, because it is disabled only on success.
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
        // Both cases follow the same steps. First the system soft keyboard is hidden for the
        // field, then the custom keyboard is shown inside rootView, bound to that field.
        switch (v.getId()) {
            case R.id.pay_pwd:
                mCMMMainActivity.hideKeyBoard(pay_pwd);
                // The keyboard height is two fifths of the screen, with integer division first.
                // For a 1920-pixel screen, 1920 / 5 = 384 and 384 * 2 = 768; a 1921-pixel screen
                // also gives 768.
                mKeyboardManager.showKeyboard(mCMMMainActivity, rootView, pay_pwd,
                        MyUtil.getScreenHight(mCMMMainActivity) / 5 * 2, new KeyboardView.OnClickKeyBoard() {

                            @Override
                            public void delete() {
                                String value = pay_pwd.getText().toString();
                                // The empty check is needed because subSequence(0, -1) would throw
                                // on an empty field.
                                if (!TextUtils.isEmpty(value)) {
                                    pay_pwd.setText(value.subSequence(0, value.length() - 1));
                                }
                            }

                            @Override
                            public void confirm() {
                                mKeyboardManager.hideKeyboard();
                            }

                            @Override
                            public void clickNumber(String number) {
                                // append always adds the digit at the end of the text, whatever
                                // the cursor position.
                                pay_pwd.append(number);
                            }
                        });
                break;
            case R.id.pay_pwd_again:
                mCMMMainActivity.hideKeyBoard(pay_pwd_again);
                // Same keyboard setup as above, but bound to the confirmation field.
                mKeyboardManager.showKeyboard(mCMMMainActivity, rootView, pay_pwd_again,
                        MyUtil.getScreenHight(mCMMMainActivity) / 5 * 2, new KeyboardView.OnClickKeyBoard() {

                            @Override
                            public void delete() {
                                String value = pay_pwd_again.getText().toString();
                                if (!TextUtils.isEmpty(value)) {
                                    // Removes the last character; an empty field is skipped for
                                    // the same reason as above.
                                    pay_pwd_again.setText(value.subSequence(0, value.length() - 1));
                                }
                            }

                            @Override
                            public void confirm() {
                                mKeyboardManager.hideKeyboard();
                            }

                            @Override
                            public void clickNumber(String number) {
                                pay_pwd_again.append(number);
                            }
                        });
                break;

            default:
                break;
        }
    }

    // 验证码按钮倒计时，每秒刷新一次
    private Handler handler = new Handler() {
        // A Handler built without a Looper is bound to the thread that creates this object. Each
        // UPDATE_TIME message decrements remainTime and reposts itself one second later, so the
        // text runs from "剩余59秒" down to "剩余0秒". The next message, with remainTime at 0, enables
        // the button again, so it stays disabled for about 61 seconds.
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
