/*
 * Requests activity/list under Constants.QMMNetWorkBaseURL and hands back the WebResponse as is,
 * with no parsing of its result.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 活动列表
 */
public class ActivityListTask extends WebRequestTask {

    private static final long serialVersionUID = -2645225083571221865L;

    public ActivityListTask(Context context, boolean hasDialog, boolean canCancle,
                            String msg, WebRequestCallbackInfc callbackInfc) {
        super(context, hasDialog, canCancle, msg, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "activity/list", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Because the raw response comes back, callers must check hasError and read result
        // themselves.
        return response;
    }
}
