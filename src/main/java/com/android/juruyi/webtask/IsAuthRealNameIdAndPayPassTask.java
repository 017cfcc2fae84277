/*
 * Targets product/isCanBuy under Constants.QMMNetWorkBaseURL and returns the WebResponse as
 * received; whatever status the server reports stays in result for the caller to interpret.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 校验是否认证实名,认证过实名，再判断是否设置交易密码
 */
public class IsAuthRealNameIdAndPayPassTask extends WebRequestTask{

    public IsAuthRealNameIdAndPayPassTask(Context mContext, boolean isShowPD,
                                          boolean isCancelAble, String pdStr,
                                          WebRequestCallbackInfc mCallbackInfc) {
        // Forwards all constructor arguments to WebRequestTask.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = 691250271763008519L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "product/isCanBuy", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Returns the response even when hasError is set; no fields are read here.
        return response;
    }

}
