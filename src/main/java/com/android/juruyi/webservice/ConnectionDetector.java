/*
 * Classifies the device's active network as Wi-Fi, mobile or none by querying Android's
 * ConnectivityManager, so that WebRequestTask can check for a connection before it sends a
 * request.
 */
package com.android.juruyi.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public NetWorkConnectionType obtainConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// get active network info
			NetworkInfo info = connectivity.getActiveNetworkInfo();

			// A null active-network record means nothing is connected, so the answer is none.
			if (info == null) {
				return NetWorkConnectionType.NetWorkConnectionType_none;
			} else {

				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					return NetWorkConnectionType.NetWorkConnectionType_Wifi;
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					return NetWorkConnectionType.NetWorkConnectionType_Mobile;
				}

			}

		} else {
			return NetWorkConnectionType.NetWorkConnectionType_none;
		}

		// Reached when a network is active but is neither Wi-Fi nor mobile. Any other
		// ConnectivityManager type is reported as none.
		return NetWorkConnectionType.NetWorkConnectionType_none;
	}
}
