/*
 * Keeps the Application object in a static field set in onCreate, so getInstance returns null
 * until onCreate has run.
 */
package com.android.juruyi;

import android.app.Application;

/**
 * 应用入口，保存实例供没有 Context 的工具类（如 SimpleCacheManager）使用。
 */
public class MyApplication extends Application {

	private static MyApplication sInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}

	public static MyApplication getInstance() {
		return sInstance;
	}
}
