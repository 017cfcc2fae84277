/*
 * Stand-in for the Umeng auto-update SDK (com.umeng.update.UmengUpdateAgent), which no public
 * registry serves. Only the member the app calls. The check always finds no newer version, so
 * it shows nothing and downloads nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
		// No newer version: nothing to show.
	}
}
