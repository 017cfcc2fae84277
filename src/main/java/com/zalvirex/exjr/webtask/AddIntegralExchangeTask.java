/*
 * Posts to the winners exchange URL through WebRequestTask, with a constructor that only forwards
 * the context, dialog flag, cancel flag, loading text and callback.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class AddIntegralExchangeTask extends WebRequestTask {

    public AddIntegralExchangeTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
                                   WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest("https://www.mobile-service.example/mobile/winners/exchange", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {

        return webResponse;

    }

}
