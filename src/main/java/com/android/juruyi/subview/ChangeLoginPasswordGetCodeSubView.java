package com.android.juruyi.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;

/**
 * 找回登录密码，输入手机号界面: the phone and code step of ForgotPasswordSubView, whose checks and
 * code request it keeps, handing the phone number and code on to ResetLoginPasswordSubView.
 */
public class ChangeLoginPasswordGetCodeSubView extends ForgotPasswordSubView {

    public ChangeLoginPasswordGetCodeSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    @Override
    public String getTitleText() {
        return "找回登录密码";
    }

    @Override
    public void onClick(View v) {
        String code = ((EditText) mView.findViewById(R.id.input_code)).getText().toString();
        // Only Next with a code entered moves on from here. Any other tap, including Next with an
        // empty code, goes to the parent's checks and code request.
        if (v.getId() == R.id.next && !TextUtils.isEmpty(code)) {
            // 重置登录密码界面在onResume中读取手机号和验证码
            getController().setAttribute(Attribute.PHONE_NUM,
                    ((EditText) mView.findViewById(R.id.input_phone)).getText().toString());
            getController().setAttribute(Attribute.FIND_PWD_BACK_CODE, code);
            getController().push(SubViewEnum.RESETLOGINPASSWORD);
            return;
        }
        super.onClick(v);
    }
}
