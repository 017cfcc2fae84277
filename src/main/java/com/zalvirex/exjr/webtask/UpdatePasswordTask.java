/*
 * Sends the update-password request through the WebRequestTask base class. The WebResponse goes
 * back unchanged, so the receiver of the result reads the server's reply itself.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/**
 * 修改密码
 */
public class UpdatePasswordTask extends WebRequestTask {
    public UpdatePasswordTask(Context mContext, boolean showFailDialog, boolean cancelAble, String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showFailDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest("https://www.lending-platform.example/mobile/updatePassword",true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {
        return webResponse;
    }
}
