/*
 * Sends a request to the product isCanBuy URL through WebRequestTask and returns the WebResponse
 * itself from handleResult, without reading any field of the reply.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class IsAuthRealNameIdAndPayPassTask extends WebRequestTask {
    private static final long serialVersionUID = 691250271763008519L;

    public IsAuthRealNameIdAndPayPassTask(Context mContext, boolean showDialog, boolean cancelAble,
                                          String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest("https://www.mobile-service.example/mobile/product/isCanBuy", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
