/*
 * Requests the account/index path and returns the whole WebResponse from handleResult, leaving
 * extraction of any asset figures to the caller.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyAssertTask
 * @Description: (我的财产)
 */
public class MyAssertTask extends WebRequestTask {
    /**
     * Serialization version id. Keep it fixed if serialized instances must stay readable.
     */
    private static final long serialVersionUID = -6487262278469515049L;

    public MyAssertTask(Context mContext, boolean showTipDialog, boolean showBack,
                        String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "account/index", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
