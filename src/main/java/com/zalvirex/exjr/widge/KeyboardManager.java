/*
 * Shows a custom KeyboardView in a full-width PopupWindow at the bottom of the screen, bound to
 * one EditText. Every field is static, so all instances share one popup, target field and set of
 * input rules, and the last showKeyboard call wins. Show, hide and read-text calls all act on that
 * shared state.
 */
package com.zalvirex.exjr.widge;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalvirex.exjr.util.MyUtil;

public class KeyboardManager {

	private static int allowDigit = Integer.MAX_VALUE;// 输入的整数范围
	private static boolean isPointUsable = true;// 是否可以输入小数点
	private static boolean isPassword = false;// 是否为密码输入

	/**
	 * Static, so getInputText and cleanInputText act on whichever field was passed to the most
	 * recent showKeyboard.
	 */
	private static EditText mEditText;
	private static PopupWindow pop;

	public void showKeyboard(Activity context, View rootView, EditText et,
			int hight, int maxDigit, boolean isPointUsable,
			KeyboardView.OnClickKeyBoard onClickKeyBoard, boolean isPassword) {

		// These static writes replace the settings of any keyboard shown earlier, even one shown
		// by another instance.
		mEditText = et;
		allowDigit = maxDigit;
		KeyboardManager.isPointUsable = isPointUsable;
		KeyboardManager.isPassword = isPassword;

		KeyboardView keyboardView = new KeyboardView(context, hight);

		keyboardView.setFocusable(true);
		keyboardView.setKeyBoardHight(hight);
		keyboardView.setOnClickKeyBoard(onClickKeyBoard);

		// Dismisses any popup still showing before the static reference is replaced, so at most
		// one stays visible.
		hideKeyboard();
		pop = new PopupWindow(keyboardView, MyUtil.getScreenWidth(context),
				hight);

		ColorDrawable dw = new ColorDrawable(0);

		pop.setContentView(keyboardView);

		pop.setOutsideTouchable(true);

		int[] location = new int[2];

		// 获取view在整个屏幕中的位置
		keyboardView.getLocationOnScreen(location);

		// 显示在整个屏幕的下方
		pop.showAtLocation(rootView, Gravity.BOTTOM, location[0], location[1]);

		pop.setOutsideTouchable(true);

		// 解决无法捕捉外部点击事件 设置Touch监听器
		pop.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					// 这里如果返回true的话，touch事件将被拦截
					// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无效
					return true;
				}
				return false;
			}
		});

		// 拦截事件
		rootView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(final View view, final int keyCode,
					final KeyEvent event) {

				boolean result = false;

				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					hideKeyboard();
					result = true;

				}
				return result;
			}
		});

	}

	/**
	 * Reuses the digit limit and decimal-point setting left by the last call, and always turns
	 * password mode off.
	 */
	public void showKeyboard(Activity context, View rootView, EditText et,
			int hight, KeyboardView.OnClickKeyBoard onClickKeyBoard) {
		showKeyboard(context, rootView, et, hight, allowDigit, isPointUsable,
				onClickKeyBoard, false);
	}

	public boolean isKeyboardShowing() {
		if (pop != null) {
			return pop.isShowing();
		} else {
			return false;
		}
	}

	public void hideKeyboard() {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
		}
	}

	/**
	 * In password mode a non-empty content description wins over the visible text. Otherwise the
	 * EditText content is returned. It returns null if no field has been bound.
	 */
	public String getInputText() {
		if (mEditText == null) {
			return null;
		} else {

			if (isPassword&&!TextUtils.isEmpty(mEditText.getContentDescription())) {
				return mEditText.getContentDescription().toString();
			} else {
				return mEditText.getText().toString();
			}
		}
	}

	/**
	 * Clears both places getInputText reads from, so a password entry does not survive in the
	 * content description.
	 */
	public void cleanInputText() {
		if (mEditText != null) {
		 
			mEditText.setContentDescription("");
			mEditText.setText("");
		}
	}

	public interface OnkeyboardDismissListener {
		void onDismiss();
	}

 
}
