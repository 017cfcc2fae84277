/*
 * Submits a phone number to resetLoginPasswordCode to request a verification code for password
 * recovery. The full WebResponse is returned for the caller to check.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 提交手机号码获取验证码 -  找回密码
 */
public class SendBackPassCodeTask extends WebRequestTask {
    private static final long serialVersionUID = 163318524007887541L;

    public SendBackPassCodeTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
                                WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "resetLoginPasswordCode", true);
    }

    /**
     * The response is not parsed, so whether the code was sent is decided from the raw reply by
     * the callback.
     */
    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
