/*
 * Requests account/productAgreement and, in handleResult, extracts one string from the reply:
 * data.agreementTemplate.agreementContent.
 */
package com.android.juruyi.webtask;

import android.content.Context;

import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.WebRequest;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * @ClassName: OrderAgreementTask
 * @Description: 购买理财-查看合同
 */
public class OrderAgreementTask extends WebRequestTask {
    /**
     * Serialization version id. It must stay fixed for older serialized forms to load.
     */
    private static final long serialVersionUID = -2645225083571221865L;

    public OrderAgreementTask(Context mContext, boolean showTipDialog, boolean showBack, String backText, WebRequestCallbackInfc callbackInfc) {
        super(mContext, showTipDialog, showBack, backText, callbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        WebRequest req = new WebRequest(Constants.QMMNetWorkBaseURL + "account/productAgreement", true);
        return req;
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        // Walks data, then agreementTemplate. A missing level yields null and throws on the next
        // call, while a missing agreementContent makes the method return null.
        String content = webResponse.result.getJSONObject("data").getJSONObject("agreementTemplate")
                .getString("agreementContent");
        return content;
    }
}
