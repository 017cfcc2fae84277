/*
 * Targets prize/listNew under Constants.QMMNetWorkBaseURL and returns the WebResponse from
 * handleResult untouched, leaving any JSON in result unparsed.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 商品
 */
public class GoodsListTask extends WebRequestTask{

    public GoodsListTask(Context mContext, boolean isShowPD,
                         boolean isCancelAble, String pdStr,
                         WebRequestCallbackInfc mCallbackInfc) {
        // Forwards every argument to WebRequestTask without change.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = 7332730122843013928L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "prize/listNew",true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Callers check hasError first, then read result themselves.
        return response;
    }



}
