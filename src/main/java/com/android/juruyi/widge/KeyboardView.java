package com.android.juruyi.widge;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义数字键盘，在代码里搭建四行三列：
 * 1 2 3 / 4 5 6 / 7 8 9 / 删除 0 确定。
 * 数字键回调 clickNumber("0".."9")，删除键回调 delete()，确定键回调 confirm()。
 */
public class KeyboardView extends LinearLayout {

	private static final String[][] KEYS = {
		{ "1", "2", "3" },
		{ "4", "5", "6" },
		{ "7", "8", "9" },
		{ "删除", "0", "确定" } };

	private OnClickKeyBoard mOnClickKeyBoard;
	private List<LinearLayout> rows = new ArrayList<LinearLayout>();

	public interface OnClickKeyBoard {
		void delete();

		void confirm();

		void clickNumber(String number);
	}

	public KeyboardView(Context context, int height) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.LTGRAY);
		for (int r = 0; r < KEYS.length; r++) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			for (int c = 0; c < KEYS[r].length; c++) {
				row.addView(makeKey(context, r, c), new LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1));
			}
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height / KEYS.length));
			rows.add(row);
		}
	}

	private Button makeKey(Context context, final int r, final int c) {
		final String key = KEYS[r][c];
		Button button = new Button(context);
		button.setText(key);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnClickKeyBoard == null) {
					return;
				}
				if (r == 3 && c == 0) {
					mOnClickKeyBoard.delete();
				} else if (r == 3 && c == 2) {
					mOnClickKeyBoard.confirm();
				} else {
					mOnClickKeyBoard.clickNumber(key);
				}
			}
		});
		return button;
	}

	/**
	 * 设置键盘总高度，四行平分。
	 */
	public void setKeyBoardHight(int height) {
		for (LinearLayout row : rows) {
			LayoutParams lp = (LayoutParams) row.getLayoutParams();
			lp.height = height / KEYS.length;
			row.setLayoutParams(lp);
		}
	}

	public void setOnClickKeyBoard(OnClickKeyBoard onClickKeyBoard) {
		mOnClickKeyBoard = onClickKeyBoard;
	}
}
