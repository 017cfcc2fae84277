/*
 * Converts dp to pixels with the display density, rounding half up: 10 dp at density 2.75 gives
 * 27.5 + 0.5, which becomes 28 px.
 */
package com.android.juruyi.util;

import android.content.Context;

/**
 * 绘图用的尺寸换算。
 */
public class BitmapUtil {

	/** dp 转 px（四舍五入） */
	public static int dip2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
