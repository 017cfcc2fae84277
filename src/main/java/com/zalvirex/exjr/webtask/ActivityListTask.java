/*
 * Fetches the activity list: getRequest points a WebRequest at the activity list URL, and
 * handleResult hands back the WebResponse as is, leaving result and res unparsed.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;

public class ActivityListTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	public ActivityListTask(Context mContext, boolean showDialog, boolean cancelAble, String dialogLoadingStr, WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.mobile-service.example/mobile/activity/list",true);
	}

	@Override
	public Object handleResult(WebResponse webResponse) {
		return webResponse;
	}

}
