/*
 * Targets product/countInterest under Constants.QMMNetWorkBaseURL and returns the WebResponse
 * unmodified, so any computed figures stay in result as JSON.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@desc 返回收益信息
 */
public class CountInterestTask extends WebRequestTask{

    public CountInterestTask(Context context, boolean hasDialog, boolean canCancle,
                             String msg, WebRequestCallbackInfc callbackInfc) {
        // Forwards dialog flag, cancel flag, text and callback unchanged.
        super(context, hasDialog, canCancle, msg, callbackInfc);
    }

    private static final long serialVersionUID = 3006601845617680534L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "product/countInterest", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // No parsing or error check happens here.
        return response;
    }

}
