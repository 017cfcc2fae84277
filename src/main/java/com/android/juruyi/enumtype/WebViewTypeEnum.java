package com.android.juruyi.enumtype;

/**
 * WebView的类型
 */
public enum WebViewTypeEnum {

	/** 加载HTML */
	HTML,
	/** 加载URL */
	URL
}
