/*
 * Contract for a loading or refresh header: callers set the icon, the text shown while pulling,
 * while refreshing and when release will trigger a refresh, the font, and the last-updated label.
 */
package com.android.juruyi.widge;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 定义加载视图的图示,显示文本
 */
public interface ILoadingLayout {
	void setLoadingDrawable(Drawable drawable);

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);

	void setTextTypeface(Typeface tf);

	void setLastUpdatedLabel(CharSequence label);
}
