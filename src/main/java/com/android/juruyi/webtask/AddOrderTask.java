/*
 * Targets the addOrder endpoint under Constants.QMMNetWorkBaseURL; handleResult ignores the
 * response and yields null, so nothing parsed reaches the caller.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 下单
 */
public class AddOrderTask extends WebRequestTask{

    public AddOrderTask(Context mContext, boolean isShowPD,
                        boolean isCancelAble, String pdStr,
                        WebRequestCallbackInfc mCallbackInfc) {
        // Forwards dialog flags, message and callback to WebRequestTask unchanged.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = -5728016403595721811L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "addOrder", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Null is returned even when the response carries data or an error.
        return null;
    }

}
