/*
 * Requests ticket/listAllUsableDJQ and returns the raw WebResponse from handleResult, leaving the
 * voucher list for the caller to read.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyVoucherOne
 * @Description:  查询客户所有未到期的可用点金券
 */
public class MyVoucherOne extends WebRequestTask {

    public MyVoucherOne(Context mContext, boolean showTipDialog,
                        boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    /**
     * Same base URL and true flag as the sibling request for over or used vouchers. Only the path
     * differs.
     */
    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "ticket/listAllUsableDJQ", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
