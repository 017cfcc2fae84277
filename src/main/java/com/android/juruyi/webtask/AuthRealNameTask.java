/*
 * Targets account/identityVerification under Constants.QMMNetWorkBaseURL and returns the
 * WebResponse unmodified from handleResult.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@desc 实名认证 "/mobile/account/identityVerification"
 */
public class AuthRealNameTask extends WebRequestTask {

    public AuthRealNameTask(Context mContext, boolean isShowPD, boolean isCancelAble, String pdStr, WebRequestCallbackInfc mCallbackInfc) {
        // Forwards the dialog flag, cancel flag, pdStr text and callback to WebRequestTask in that
        // order.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = -4010985830893680865L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "account/identityVerification", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // No check of hasError here; success and failure responses reach the caller alike.
        return response;
    }

}
