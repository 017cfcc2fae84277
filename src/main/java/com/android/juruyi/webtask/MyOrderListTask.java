/*
 * Builds the myOrderList request. handleResult returns null, so no reply data comes back from this
 * class.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyOrderListTask
 */
public class MyOrderListTask extends WebRequestTask {
    /**
     * Serialization version id. Keep it stable if instances are serialized.
     */
    private static final long serialVersionUID = 4333779855293865555L;

    public MyOrderListTask(Context mContext, boolean showTipDialog, boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "myOrderList", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return null;
    }
}
