/*
 * Targets getProductHtml under Constants.QMMNetWorkBaseURL; handleResult discards the response and
 * returns null.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 获取模板
 */
public class GetProductHtmlTask extends WebRequestTask{

    public GetProductHtmlTask(Context mContext, boolean isShowPD,
                              boolean isCancelAble, String pdStr,
                              WebRequestCallbackInfc mCallbackInfc) {
        // All arguments pass straight to WebRequestTask; the class holds no instance fields.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = -6319750315702921394L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "getProductHtml", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Null for any response, so nothing from result is handed to the caller by this method.
        return null;
    }

}
