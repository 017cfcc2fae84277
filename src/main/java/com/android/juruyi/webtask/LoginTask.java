/*
 * Points WebRequestTask at the login path under Constants.QMMNetWorkBaseURL. handleResult returns
 * the WebResponse untouched, so every field of the reply is parsed by whoever receives it.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: LoginTask
 * @Description: 登录接口
 */
public class LoginTask extends WebRequestTask {
    /**
     * Serialization version id. If the class is ever serialized, changing it breaks reading older
     * instances.
     */
    private static final long serialVersionUID = 6594722820240209371L;

    public LoginTask(Context mContext, boolean showTipDialog, boolean showBack,
                     String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "login", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
