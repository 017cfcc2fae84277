/*
 * Sends the request for the logout path and passes the full WebResponse back from handleResult
 * without reading it.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: LogoutTask
 * @Description: 登出
 */
public class LogoutTask extends WebRequestTask {
    private static final long serialVersionUID = -8187596878277690864L;

    public LogoutTask(Context mContext, boolean showTipDialog, boolean showBack,
                      String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "logout", true);
        return req;
    }

    /**
     * Returns the same response object it is given. No field is read, so a reply without data
     * cannot fail at this point.
     */
    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
