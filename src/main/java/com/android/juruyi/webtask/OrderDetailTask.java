/*
 * Builds the orderDetail request. handleResult returns null, so nothing from the reply is passed
 * on here.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 订单详情
 */
public class OrderDetailTask extends WebRequestTask {
    /**
     * Serialization version id. Changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 6233063960610819265L;

    public OrderDetailTask(Context mContext, boolean showTipDialog, boolean showBack,
                           String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "orderDetail", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return null;
    }
}
