package com.zalvirex.exjr.widge;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A SmartImage is a provider of Bitmaps.
 */
public interface SmartImage {

	/**
	 * Takes a Context so an implementation can reach app resources when producing the bitmap.
	 */
	Bitmap getBitmap(Context context);
}
