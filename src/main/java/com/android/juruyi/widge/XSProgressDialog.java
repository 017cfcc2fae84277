package com.android.juruyi.widge;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载等待对话框：一个转圈的进度条和一行提示文字，内容在代码里搭建。
 * 取消（返回键或 cancel()）时由 Dialog 回调 OnCancelListener。
 */
public class XSProgressDialog extends Dialog {

	private XSProgressDialog(Context context, CharSequence title,
			CharSequence message, boolean indeterminate) {
		super(context);
		if (title == null) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			setTitle(title);
		}
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.HORIZONTAL);
		body.setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		body.setPadding(padding, padding, padding, padding);
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(indeterminate);
		body.addView(progressBar);
		TextView messageView = new TextView(context);
		messageView.setPadding(padding, 0, 0, 0);
		messageView.setText(message);
		body.addView(messageView);
		setContentView(body);
	}

	/**
	 * 创建并显示对话框。title 为空时不带标题栏；cancelable 决定返回键能否取消它。
	 */
	public static XSProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		XSProgressDialog dialog = new XSProgressDialog(context, title, message, indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
}
