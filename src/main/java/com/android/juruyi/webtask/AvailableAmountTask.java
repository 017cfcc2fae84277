/*
 * Asks the server how much can still be deposited by overriding two WebRequestTask hooks:
 * getRequest builds the account/available call and handleResult pulls the amount from the reply.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 可存入剩余金额
 */
public class AvailableAmountTask extends WebRequestTask{

    /**
     * Passes all five arguments to WebRequestTask unchanged.
     */
    public AvailableAmountTask(Context mContext, boolean isShowPD, boolean isCancelAble, String pdStr, WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = 3006601845617680534L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "account/available", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Reads the available field inside the data object as a BigDecimal, so an amount such as
        // 0.1 stays exact rather than being rounded as a double would.
        return response.result.getJSONObject("data").getBigDecimal("available");
    }

}
