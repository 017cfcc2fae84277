/*
 * Sends the withdrawal application through the WebRequestTask base class and passes the raw
 * WebResponse back. Unlike the withdrawal list task, it does no parsing, so callers read success
 * or error fields from the response.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/**
 * 申请提现
 */
public class WithdrawApplyTask extends WebRequestTask {
    private static final long serialVersionUID = 3006601845617680534L;

    public WithdrawApplyTask(Context mContext, boolean showFailDialog, boolean cancelAble, String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showFailDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest("https://www.lending-platform.example/mobile/account/withdrawApply", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
