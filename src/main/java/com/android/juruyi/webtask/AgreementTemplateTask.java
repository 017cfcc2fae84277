/*
 * Fetches from product/productAgreementTemplate under Constants.QMMNetWorkBaseURL and returns the
 * whole WebResponse, so any returned data stays inside result for the caller to extract.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 获取产品协议模板
 */
public class AgreementTemplateTask extends WebRequestTask{

    public AgreementTemplateTask(Context context, boolean hasDialog, boolean canCancle,
                                 String msg, WebRequestCallbackInfc callbackInfc) {
        super(context, hasDialog, canCancle, msg, callbackInfc);
    }

    /**
     * Shares its serialization id value with ActivityListTask; the id is per class, so the match
     * causes no clash.
     */
    private static final long serialVersionUID = -2645225083571221865L;

    @Override
    protected WebRequest getRequest() {
        return new WebRequest(Constants.QMMNetWorkBaseURL + "product/productAgreementTemplate", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return response;
    }

}
