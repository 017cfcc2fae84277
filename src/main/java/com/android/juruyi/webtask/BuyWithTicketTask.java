/*
 * Targets ticket/usableDJQ under Constants.QMMNetWorkBaseURL; handleResult passes the WebResponse
 * through, leaving the returned JSON unparsed.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 可用代金券
 */
public class BuyWithTicketTask extends WebRequestTask{

    public BuyWithTicketTask(Context context, boolean hasDialog, boolean canCancle,
                             String msg, WebRequestCallbackInfc callbackInfc) {
        // Pure forwarding constructor; this class also declares no serialVersionUID.
        super(context, hasDialog, canCancle, msg, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "ticket/usableDJQ", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Caller must check hasError before reading result.
        return response;
    }
}
