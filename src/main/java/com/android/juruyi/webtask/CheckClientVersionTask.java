/*
 * Targets version/check under Constants.QMMNetWorkBaseURL and returns the WebResponse as is, so
 * comparing any version data is left to the receiver of that object.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 检查客户端版本号接口
 */
public class CheckClientVersionTask extends WebRequestTask {

    public CheckClientVersionTask(Context mContext, boolean isShowPD,
                                  boolean isCancelAble, String pdStr,
                                  WebRequestCallbackInfc mCallbackInfc) {
        // Arguments flow unchanged into WebRequestTask.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = 7901768437357865833L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "version/check", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Returns the response whether or not hasError is set.
        return response;
    }

}
