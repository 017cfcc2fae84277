/*
 * Lists the three connection kinds that ConnectionDetector reports. Each constant overrides
 * toString to give a user-facing Chinese label instead of its enum name.
 */
package com.android.juruyi.webservice;

public enum NetWorkConnectionType {
	NetWorkConnectionType_Mobile {
		@Override
		public String toString() {
			return "手机网络访问";
		}
	},
	NetWorkConnectionType_Wifi {
		@Override
		public String toString() {
			return "WIFI访问";
		}
	},
	NetWorkConnectionType_none {
		@Override
		public String toString() {
			return "无网络访问";
		}
	} 
}
