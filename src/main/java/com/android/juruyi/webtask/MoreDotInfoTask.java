/*
 * Builds the request for the more/dot path and returns the raw WebResponse from handleResult.
 * Unlike several sibling tasks, this one declares no serialVersionUID.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 检查“更多”是否有小红点。
 */
public class MoreDotInfoTask extends WebRequestTask {

    /**
     * All five arguments are forwarded in order to WebRequestTask, and nothing is stored here.
     */
    public MoreDotInfoTask(Context mContext,
                           boolean showTipDialog,
                           boolean showBack,
                           String backText,
                           WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "more/dot", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
