/*
 * Targets checkPayPass under Constants.QMMNetWorkBaseURL; handleResult yields null, so the
 * response content is not passed on through this method.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 验证交易密码
 */
public class CheckPayPassTask extends WebRequestTask{

    public CheckPayPassTask(Context mContext, boolean isShowPD,
                            boolean isCancelAble, String pdStr,
                            WebRequestCallbackInfc mCallbackInfc) {
        // Forwards every argument to WebRequestTask in the order received.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = -3029058361799386696L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "checkPayPass", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Returns null for every response, including ones with hasError set.
        return null;
    }

}
