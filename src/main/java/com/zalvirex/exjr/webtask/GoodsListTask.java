/*
 * Requests the prize list URL through WebRequestTask and hands back the WebResponse as is, so the
 * list entries remain unparsed inside result or res.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class GoodsListTask extends WebRequestTask {
    private static final long serialVersionUID = 7332730122843013928L;

    public GoodsListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
                         WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest("https://www.mobile-service.example/mobile/prize/list", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }

}
