/*
 * Receives broadcasts and, only for the screen-off action while Constants.isLogin is true, checks
 * the pattern-password setting through SharedpreferencesUtil.
 */
package com.android.juruyi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.juruyi.util.Constants;
import com.android.juruyi.util.SharedpreferencesUtil;

public class ScreenOnBroadCastReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null && intent.getAction() == Intent.ACTION_SCREEN_OFF){
			if(Constants.isLogin){
				if(SharedpreferencesUtil.isTogPatternPwd(context)){
					
				}
				
			}
		}
		
	}

}
