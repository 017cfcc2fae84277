/*
 * Builds the request for account/customerPointHistory and passes the raw WebResponse back through
 * handleResult.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyDealRecordTask
 */
public class MyDealRecordTask extends WebRequestTask {

    /**
     * Forwards all five arguments in order to WebRequestTask and keeps no state.
     */
    public MyDealRecordTask(Context mContext, boolean showTipDialog,
                            boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "account/customerPointHistory", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
