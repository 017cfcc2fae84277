/*
 * Targets help/list under Constants.QMMNetWorkBaseURL; unlike CityListTask it parses no entries
 * and returns the WebResponse whole.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 *@Desc 帮助列表
 */
public class HelpListTask extends WebRequestTask{

    public HelpListTask(Context context, boolean hasDialog, boolean canCancle,
                        String msg, WebRequestCallbackInfc callbackInfc) {
        // Forwards its arguments unchanged to WebRequestTask.
        super(context, hasDialog, canCancle, msg, callbackInfc);
    }

    private static final long serialVersionUID = -4227966005280266076L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "help/list", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        // Success and error responses are returned as the same kind of object.
        return response;
    }

}
