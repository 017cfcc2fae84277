/*
 * Describes how a pull-to-refresh or load-more header is customised: its labels, loading drawable
 * and text typeface.
 */
package com.zalvirex.exjr.widge;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 改变下拉刷新和上啦加载功能的界面
 */
public interface  ILoadingLayout {
	public void setLastUpdatedLabel(CharSequence label);

	public void setLoadingDrawable(Drawable drawable);

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setTextTypeface(Typeface tf);
}
