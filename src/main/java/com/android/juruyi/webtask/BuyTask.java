/*
 * Targets product/buyWithTicket under Constants.QMMNetWorkBaseURL and returns the WebResponse
 * unchanged from handleResult.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @Desc 投资购买
 */
public class BuyTask extends WebRequestTask {

    public BuyTask(Context mContext, boolean isShowPD,
                   boolean isCancelAble, String pdStr,
                   WebRequestCallbackInfc mCallbackInfc) {
        // Forwards dialog settings, message text and callback to WebRequestTask.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }


    private static final long serialVersionUID = 279034220519252962L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "product/buyWithTicket", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // The outcome, success or error, is read by the caller from hasError, errMsg and result.
        return response;
    }

}
