/*
 * Builds the request for the customer/listMyAward path. handleResult returns the WebResponse
 * untouched, leaving the list itself to be read by the caller.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyAwardListTask
 * @Description: 查询我的奖品列表
 */
public class MyAwardListTask extends WebRequestTask {
    /**
     * Arguments go unchanged to WebRequestTask, and the class holds no fields.
     */
    public MyAwardListTask(Context mContext, boolean showTipDialog, boolean showBack,
                           String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "customer/listMyAward", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
