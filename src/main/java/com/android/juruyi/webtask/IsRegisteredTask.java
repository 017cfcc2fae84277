/*
 * Builds the mobileRegistered request and hands the WebResponse back unchanged from handleResult.
 * Any reading of the registration answer is left to the caller.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: IsRegisteredTask
 * @Description: 检查是否注册接口
 */
public class IsRegisteredTask extends WebRequestTask {
    private static final long serialVersionUID = 7093434591471232417L;

    /**
     * The context, both flags, the text and the callback go to WebRequestTask unchanged and in the
     * same order. This class keeps no state of its own.
     */
    public IsRegisteredTask(Context mContext, boolean showTipDialog, boolean showBack,
                            String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "mobileRegistered", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
