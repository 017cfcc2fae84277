/*
 * Requests the isAuthRealName path under Constants.QMMNetWorkBaseURL through the WebRequestTask
 * hooks. handleResult returns null, so this class passes nothing from the reply back as its
 * result.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: IsAuthRealNameTask
 * @Description: 是否实名认证检查接口
 */
public class IsAuthRealNameTask extends WebRequestTask {
    /**
     * Serialization version id. It matters only if instances are serialized, and changing it makes
     * earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -4493671577044066248L;

    public IsAuthRealNameTask(Context mContext, boolean showTipDialog, boolean flag, String msg, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, flag, msg, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "isAuthRealName", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return null;
    }
}
