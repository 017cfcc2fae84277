/*
 * Targets winners/exchange under Constants.QMMNetWorkBaseURL and returns the WebResponse untouched
 * from handleResult.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 积分兑换
 */
public class AddIntegralExchangeTask extends WebRequestTask{

    public AddIntegralExchangeTask(Context mContext, boolean isShowPD,
                                   boolean isCancelAble, String pdStr,
                                   WebRequestCallbackInfc mCallbackInfc) {
        // Constructor only forwards its arguments; this task declares no serialVersionUID, unlike
        // most sibling tasks.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "winners/exchange",true);
    }

    @Override
    public Object handleResult(WebResponse response) {

        // Callers read success or failure from hasError and errMsg on the returned object.
        return response;
    }

}
