/*
 * Sends its request to rest/customerservice/target under Constants.QMMNetWorkBaseURL; handleResult
 * drops the response and returns null.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 反馈
 */
public class AddUserFeedbackTask extends WebRequestTask{

    public AddUserFeedbackTask(Context mContext, boolean isShowPD,
                               boolean isCancelAble, String pdStr,
                               WebRequestCallbackInfc mCallbackInfc) {
        // Passes every argument to WebRequestTask; no fields are set here.
        super(mContext, isShowPD, isCancelAble, pdStr, mCallbackInfc);
    }

    private static final long serialVersionUID = 494851613731358391L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "rest/customerservice/target", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Any result or error text in the response is not surfaced through this return value.
        return null;
    }

}
