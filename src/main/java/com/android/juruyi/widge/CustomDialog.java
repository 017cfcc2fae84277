/*
 * A Dialog without a title bar whose content Builder assembles in code: a vertical LinearLayout
 * holding the message and a row of at most two buttons. Builder only records texts and listeners.
 * create() builds the views and wires each button either to its listener or to dismiss, and the
 * caller still has to show the dialog.
 */
package com.android.juruyi.widge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义提示对话框：一段消息，下面一行确定/取消按钮，内容在代码里搭建。
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		// Must run before setContentView in create(), because requesting a window feature after
		// content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 按已设置的内容搭建对话框。按钮的监听器收到的是对话框本身；没有监听器的按钮点击后关闭对话框。
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// 16 dp in pixels, truncated: density 2 gives 32 px and density 1.5 gives 24 px.
			int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(padding, padding, padding, padding);

			TextView messageView = new TextView(context);
			// A null message shows as an empty text view.
			messageView.setText(message);
			messageView.setPadding(0, 0, 0, padding);
			layout.addView(messageView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			LinearLayout buttons = new LinearLayout(context);
			buttons.setOrientation(LinearLayout.HORIZONTAL);
			buttons.setGravity(Gravity.CENTER);
			// A null text leaves that button out. When both are present, each has width 0 and
			// weight 1, so they split the row equally with the positive button on the left.
			if (positiveButtonText != null) {
				buttons.addView(makeButton(dialog, positiveButtonText,
						positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE),
						new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			if (negativeButtonText != null) {
				buttons.addView(makeButton(dialog, negativeButtonText,
						negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE),
						new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			layout.addView(buttons, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			dialog.setContentView(layout);
			return dialog;
		}

		private Button makeButton(final CustomDialog dialog, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// A listener replaces the default dismiss, so the listener must close the
						// dialog itself if the dialog should go away.
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
			return button;
		}
	}
}
