/*
 * Shows a custom KeyboardView in a PopupWindow at the bottom of the screen and reads back what was
 * typed into its target EditText. All state is static, so every KeyboardManager instance shares
 * one popup and one target field, and the latest showKeyboard call wins. The getInputText and
 * cleanInputText methods act on the field from that call.
 */
package com.android.juruyi.widge;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.juruyi.util.MyUtil;

/**
 * 自定义软键盘管理
 */
public class KeyboardManager {

    private static PopupWindow pop;

    /**
     * These values start permissive, and the short showKeyboard overload reuses whatever the last
     * full call stored.
     */
    private static int allowDigit = Integer.MAX_VALUE;

    private static boolean isPointUsable = true;

    private static EditText mEditText = null;

    private static boolean isPassword = false;

    public void showKeyboard(Activity context, View rootView, EditText et,
                             final int hight, KeyboardView.OnClickKeyBoard onClickKeyBoard) {
        // This always shows the keyboard in non-password mode, because it passes false for
        // isPassword.
        showKeyboard(context, rootView, et, hight, allowDigit,
                isPointUsable, onClickKeyBoard, false);
    }

    public void showKeyboard(Activity context, View rootView, EditText et,
                             final int hight, int digit, boolean isPointUsable, KeyboardView.OnClickKeyBoard onClickKeyBoard, boolean isPassword) {
        // The assignments go to static fields despite the this. prefix, so they replace values
        // shared by every instance.
        mEditText = et;
        this.allowDigit = digit;
        this.isPointUsable = isPointUsable;
        this.isPassword = isPassword;
        KeyboardView keyboardView = new KeyboardView(context, hight);
        keyboardView.setFocusable(true);
        keyboardView.setKeyBoardHight(hight);
        keyboardView.setOnClickKeyBoard(onClickKeyBoard);

        // Any popup still showing is dismissed before pop is reassigned, so only one keyboard is
        // on screen at a time.
        hideKeyboard();
        pop = new PopupWindow(keyboardView, MyUtil.getScreenWidth(context),
                hight);
        ColorDrawable dw = new ColorDrawable(0);
        pop.setContentView(keyboardView);
        pop.setOutsideTouchable(true);

        int[] location = new int[2];
        keyboardView.getLocationOnScreen(location);

        // The popup is anchored to the bottom edge of rootView's window, with the size set when it
        // was created.
        pop.showAtLocation(rootView, Gravity.BOTTOM, location[0], location[1]);
        pop.setOutsideTouchable(true);

        pop.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_OUTSIDE keeps a touch outside the keyboard from reaching the
                // popup's own handling, so the touch does not dismiss it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // The back key on rootView hides the keyboard and is consumed, so the back press goes no
        // further.
        rootView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    public boolean isKeyboardShowing() {
        // This is false before the first showKeyboard call.
        return pop != null ? pop.isShowing() : false;
    }

    public void hideKeyboard() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    public interface OnkeyboardDismissListener {
        void onDismiss();
    }

    /**
     * Returns null when no field has been bound yet.
     */
    public String getInputText() {
        if (mEditText == null) {
            return null;
        } else if (isPassword && !TextUtils.isEmpty(mEditText.getContentDescription())) {
            // 密码输入时实际内容保存在内容描述中
            return mEditText.getContentDescription().toString();
        } else {
           return mEditText.getText().toString();
        }
    }

    public void cleanInputText() {
        if (mEditText != null) {
            // Both stores are cleared, so password mode cannot return a stale value from the
            // content description.
            mEditText.setContentDescription("");
            mEditText.setText("");
        }
    }
}
