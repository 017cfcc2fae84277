/*
 * Stand-in for the Umeng push SDK's notification click handler
 * (com.umeng.message.UmengNotificationClickHandler). Apps subclass it; the stand-in push agent
 * delivers no notification by itself, so it is called only when a test delivers one.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public UmengNotificationClickHandler() {
	}

	/** Called for a notification whose action is "custom". Does nothing by default. */
	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
