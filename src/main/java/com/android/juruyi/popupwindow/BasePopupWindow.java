/*
 * PopupWindow base whose constructor stores the content view and then calls setup once.
 */
package com.android.juruyi.popupwindow;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow 基类：保存内容视图后调用 setup()，子类在 setup 中查找并设置内容里的控件。
 */
public abstract class BasePopupWindow extends PopupWindow {

	protected View mContentView;

	public BasePopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
		this.mContentView = contentView;
		// setup runs from the superclass constructor, before subclass field initializers and
		// constructor bodies, so it may rely only on mContentView.
		setup();
	}

	/** 初始化内容视图中的控件，构造时调用一次 */
	public abstract void setup();

	/** 在 v 所在窗口的正中显示 */
	public void showViewCenter(View v) {
		showAtLocation(v, Gravity.CENTER, 0, 0);
	}
}
