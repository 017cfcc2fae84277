/*
 * Builds the request for the addBankCard endpoint under Constants.QMMNetWorkBaseURL. Unlike the
 * list tasks, handleResult discards the response and yields null.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 添加银行卡
 */
public class AddBankCardTask extends WebRequestTask{

    public AddBankCardTask(Context mContext, boolean isShowPD,
                           boolean isCancelAble, String pdStr,
                           WebRequestCallbackInfc mCallbackInfc) {
        // All four settings and the callback go straight to WebRequestTask; this class keeps no
        // instance state of its own.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = 3167961843193186207L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "addBankCard", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Null regardless of response content or error state.
        return null;
    }

}
