package com.android.juruyi.widge;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 以给定布局为内容的对话框，调用者在 show() 之后用 findViewById 取里面的控件。
 */
public class DialogShow extends Dialog {

	public DialogShow(Context context, int layoutResId) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutResId);
	}
}
