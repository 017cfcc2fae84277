/*
 * Fetches the counts served by product/availableAndDjqCount. The constructor forwards dialog and
 * callback settings to WebRequestTask, getRequest builds the URL from the shared base, and
 * handleResult returns the response as it arrived.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 查询可用及抵用券数量
 */
public class UserDjqTicketCountTask extends WebRequestTask{

    public UserDjqTicketCountTask(Context mContext, boolean showDialog, boolean cancelable,
                                  String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelable, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "product/availableAndDjqCount", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        // No counts are extracted here, so readers of the result must pull the numbers out of the
        // WebResponse themselves.
        return webResponse;
    }
}
