/*
 * Sends the account/openProductAccount request and passes the WebResponse straight back from
 * handleResult, leaving any check of the outcome to the caller.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: OpenChannelAccountTask
 * @Description: 开通银行存管账户
 */
public class OpenChannelAccountTask extends WebRequestTask {
    /**
     * Serialization version id. Changing it makes older serialized instances unreadable.
     */
    private static final long serialVersionUID = -2645225083571221865L;

    public OpenChannelAccountTask(Context mContext, boolean showTipDialog, boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "account/openProductAccount", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
