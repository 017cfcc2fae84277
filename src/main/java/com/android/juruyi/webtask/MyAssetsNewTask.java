/*
 * Requests the account/indexNew path and passes the WebResponse straight through handleResult. It
 * declares no serialVersionUID.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyAssetsNewTask
 * @Description: (我的财产)
 */
public class MyAssetsNewTask extends WebRequestTask {

    public MyAssetsNewTask(Context mContext, boolean showTipDialog, boolean showBack,
                           String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    /**
     * Differs from the account/index request only in the path. The base URL and the true flag are
     * the same.
     */
    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "account/indexNew", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
