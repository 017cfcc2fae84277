/*
 * Requests the orderResolve path and hands the WebResponse back untouched, so the list of
 * disputable trades is read by the caller.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: OrderResolveTask
 * @Description: (当前账户下，获取可申述的交易记录)
 */
public class OrderResolveTask extends WebRequestTask {
    /**
     * Serialization version id. Keep it unchanged if serialized instances must load.
     */
    private static final long serialVersionUID = -7181744514929878213L;

    public OrderResolveTask(Context mContext, boolean showTipDialog, boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "orderResolve", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
