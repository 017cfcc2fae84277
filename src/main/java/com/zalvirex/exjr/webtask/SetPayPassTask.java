/*
 * Sends the add-pay-password request through the WebRequestTask base class and hands the raw
 * WebResponse back unchanged. Reading the outcome is left to the code that receives the task's
 * result.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/**
 * 设置支付密码
 */
public class SetPayPassTask extends WebRequestTask {
    private static final long serialVersionUID = -4145510130931120274L;

    public SetPayPassTask(Context mContext, boolean showFailDialog, boolean cancelAble, String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showFailDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest("https://www.lending-platform.example/mobile/account/addPayPassword",true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        // Nothing is parsed here, so the caller gets the same response object the base class
        // produced.
        return webResponse;
    }
}
