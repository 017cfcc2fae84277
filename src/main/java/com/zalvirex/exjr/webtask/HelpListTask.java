/*
 * Requests the help list URL through WebRequestTask and returns the WebResponse unchanged, leaving
 * any list parsing to the code that receives the value.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

/*
 * 帮助列表
 */
public class HelpListTask extends WebRequestTask {
    private static final long serialVersionUID = -4227966005280266076L;

    public HelpListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr,
                        WebRequestCallbackInfc mCallbackInfc) {
        super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
    }

    @Override
    protected WebRequest getRequest() {
        return new WebRequest("https://www.mobile-service.example/mobile/help/list", true);
    }

    @Override
    public Object handleResult(WebResponse webResponse) {

        return webResponse;

    }

}
