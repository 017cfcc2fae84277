/*
 * Sends a request to the bind-bank-card URL through WebRequestTask, and the constructor forwards
 * the context, dialog flag, cancel flag, loading text and callback unchanged.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class BindBankCardTask extends WebRequestTask {
    private static final long serialVersionUID = -6069355563942600271L;

    public BindBankCardTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
                            WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest("https://www.mobile-service.example/mobile/userBankCard/bindBankCard", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
