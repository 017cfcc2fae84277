/*
 * Submits registration to registerForAndroid and returns the WebResponse untouched, so the caller
 * reads the outcome and any returned fields.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

public class RegisterTask extends WebRequestTask {
    private static final long serialVersionUID = 6643762906728501094L;

    public RegisterTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
                        WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "registerForAndroid", true);
    }

    /**
     * Passing the raw response through leaves the handling of success and error to the callback.
     */
    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
