/*
 * The three connection states ConnectionDetector returns; each constant overrides toString to give
 * a display label instead of its name.
 */
package com.zalvirex.exjr.webservice;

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
	};
}
