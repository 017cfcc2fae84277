/*
 * Supplies WebRequestTask with a request for the isPayPass path. handleResult ignores the reply
 * and returns null.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: IsPayPassTask
 * @Description: 判断用户是否具有支付密码
 */
public class IsPayPassTask extends WebRequestTask {
    private static final long serialVersionUID = -6152442212356971751L;

    public IsPayPassTask(Context mContext, boolean showTipDialog, boolean flag, String msg, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, flag, msg, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        // The base constant and the path are joined with no separator added, so the constant
        // itself must end with one for the address to be valid.
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "isPayPass", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return null;
    }
}
