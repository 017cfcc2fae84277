/*
 * Requests the myBankWaterList path and returns the WebResponse unchanged from handleResult, so
 * the binding records are read by the caller.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: MyBankWaterListTask
 * @Description: 查询绑卡记录
 */
public class MyBankWaterListTask extends WebRequestTask {
    /**
     * Serialization version id. Changing it breaks reading older serialized forms.
     */
    private static final long serialVersionUID = -5496780057958895482L;

    public MyBankWaterListTask(Context mContext, boolean showTipDialog, boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "myBankWaterList", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
