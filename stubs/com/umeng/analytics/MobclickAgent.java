/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no public
 * registry serves. Only the members the app calls. It records nothing and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
