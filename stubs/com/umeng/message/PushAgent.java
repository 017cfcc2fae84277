/*
 * Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), which no public registry
 * serves. Only the members the app calls, and the one through which the SDK hands a tapped
 * notification to the app's click handler. It registers with no push service, so no notification
 * ever arrives by itself; a test delivers one through getNotificationClickHandler().
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent sInstance;

	private boolean enabled;
	private UmengNotificationClickHandler notificationClickHandler;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PushAgent();
		}
		return sInstance;
	}

	public void enable() {
		enabled = true;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		this.notificationClickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return notificationClickHandler;
	}
}
