/*
 * Issues the request from getRequest and passes the raw WebResponse back from handleResult.
 * Whatever list or fields the server sends are read by the receiver.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/**
 * 推荐产品
 */
public class RecommendedProductTask extends WebRequestTask {

    private static final long serialVersionUID = -8666705748246450458L;

    public RecommendedProductTask(Context mContext, boolean showDialog,
                                  boolean cancelAble, String dialogLoadingStr,
                                  WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        // A new WebRequest is built on each call, so no request object is shared between runs.
        return new WebRequest("https://www.invest-app.example/mobile/recommend", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        // No parsing or null checks are done here.
        return webResponse;
    }

}
