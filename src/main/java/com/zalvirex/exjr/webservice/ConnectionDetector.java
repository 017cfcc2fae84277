/*
 * Maps the device's active network, as reported by Android's ConnectivityManager, onto the
 * three-value NetWorkConnectionType. WebRequestTask.onPreExecute calls it before each request to
 * decide whether to warn that there is no network. A missing connectivity service, no active
 * network, or any type other than Wi-Fi or mobile all give NetWorkConnectionType_none.
 */
package com.zalvirex.exjr.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public NetWorkConnectionType obtainConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null) {
				// 无可用网络
				return NetWorkConnectionType.NetWorkConnectionType_none;
			} else {
				// Only TYPE_WIFI and TYPE_MOBILE are told apart; every other active type falls
				// through to none.
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					// WIFI网络
					return NetWorkConnectionType.NetWorkConnectionType_Wifi;
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					// 手机网络
					return NetWorkConnectionType.NetWorkConnectionType_Mobile;
				} else {
					// 其他网络
					return NetWorkConnectionType.NetWorkConnectionType_none;
				}
			}
		}
		return NetWorkConnectionType.NetWorkConnectionType_none;
	}
}
