/*
 * Requests ticket/listAllOverDJQ and returns the WebResponse unchanged, so callers extract the
 * vouchers themselves.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyVoucherTwo
 * @Description:  查询客户所有已到期或者已使用的点金券
 */
public class MyVoucherTwo extends WebRequestTask {

    /**
     * Forwards its arguments in order to WebRequestTask and holds no fields.
     */
    public MyVoucherTwo(Context mContext, boolean showTipDialog,
                        boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "ticket/listAllOverDJQ", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
