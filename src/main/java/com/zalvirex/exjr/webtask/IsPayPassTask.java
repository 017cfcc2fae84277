/*
 * Web task bound to the pay-password check endpoint: it builds the request and yields no parsed
 * result from the reply.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class IsPayPassTask extends WebRequestTask {
    private static final long serialVersionUID = -6152442212356971751L;
    public IsPayPassTask(Context mContext, boolean showDialog,
                         boolean cancelAble, String dialogLoadingStr,
                         WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);

    }

    @Override
    protected WebRequest getRequest() {
        // A new WebRequest is created on every call, with the endpoint fixed and the boolean flag
        // passed through unchanged.
        return new WebRequest("https://www.lendingapp.example/mobile/isPayPass", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        // Discards the response and returns null whatever the server sent back.
        return null;
    }
}
