/*
 * On a screen-off broadcast it checks the global login flag and the pattern-lock preference, and
 * it returns early on a null intent.
 */
package com.zalvirex.exjr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.SharedpreferencesUtil;

public class ScreenOnBroadCastReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null)
			return;

		if (intent.getAction() == Intent.ACTION_SCREEN_OFF) {
			if (Constants.isLogin && SharedpreferencesUtil.isTogPatternPwd(context)) {
			}

		}
	}

}
