/*
 * Calls the winners/list endpoint and returns the whole WebResponse from handleResult, with no
 * parsing in this class.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyIntegralExchangeListTask
 * @Description: 兑奖单列表
 */
public class MyIntegralExchangeListTask extends WebRequestTask {

    /**
     * Arguments reach WebRequestTask unchanged, and nothing is kept here.
     */
    public MyIntegralExchangeListTask(Context mContext, boolean showTipDialog,
                                      boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "winners/list", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
