/*
 * Asks product/isCanBuy whether a purchase may go ahead. The full WebResponse is returned so the
 * caller makes the decision from the reply.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 立即购买前判断是否可以购买
 *
 */

public class ProductCanBuyTask extends WebRequestTask {
    private static final long serialVersionUID = -2645225083571221865L;

    public ProductCanBuyTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
                             WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "product/isCanBuy", true);
    }


    /**
     * The response passes through as is; nothing here interprets the answer.
     */
    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
