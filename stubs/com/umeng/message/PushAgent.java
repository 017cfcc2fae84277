/*
 * Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), which no public registry
 * serves. Only the members the app calls. It registers with no push service, so no
 * notification ever arrives and the click handler is kept but never called.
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
}
