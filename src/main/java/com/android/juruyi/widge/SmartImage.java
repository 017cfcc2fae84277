/*
 * Lets any implementer supply a Bitmap when given a Context.
 */
package com.android.juruyi.widge;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {

	public Bitmap getBitmap(Context context);
	
}
