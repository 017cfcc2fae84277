/*
 * Asks the customerScore/scoreRecordlist endpoint for data and returns the reply unparsed, so
 * callers read the record list out of the WebResponse themselves.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyAwardDetailTask
 * @Description: 我的积分明细
 */
public class MyAwardDetailTask extends WebRequestTask {
    public MyAwardDetailTask(Context mContext, boolean showTipDialog, boolean showBack,
                             String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "customerScore/scoreRecordlist", true);
        return req;
    }

    /**
     * The response is passed on as is, and no field of it is checked here.
     */
    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
