/*
 * Progress bar with a percentage bubble (notice) that slides along the bar. setProgress updates
 * the bar and the label, then init moves the bubble over the current progress point. init inflates
 * the layout only on its first call and repositions the bubble on every call.
 */
package com.android.juruyi.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.juruyi.R;
import com.android.juruyi.util.MyUtil;

/**
 * 进度条
 */
public class MyProgressBar extends LinearLayout {
    private ProgressBar mProgressBar;
    private FrameLayout notice;
    private TextView noticeText;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, 0);
    }

    public MyProgressBar(Context context) {
        super(context);
        init(context, 0);
    }

    private void init(Context context, float change) {
        // The guard lets init serve both as one-time inflation and as the repositioning step.
        if (mProgressBar == null) {
            View convertView = View.inflate(context, R.layout.my_progress_bar, this);
            mProgressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            notice = (FrameLayout) convertView.findViewById(R.id.notice);
            noticeText = (TextView) convertView.findViewById(R.id.notice_text);
        }
        // Before layout, the widths are 0, so the first call from the constructor places the
        // bubble at 10dp minus change.
        int w = mProgressBar.getWidth();
        float max = mProgressBar.getMax();
        float now = mProgressBar.getProgress();
        // x = progress/max × width − half the bubble width + 10dp − change. With width 600,
        // progress 50 of 100, bubble 80 wide, 10dp = 30px and change 0, this gives 300 − 40 + 30 =
        // 230.
        float curr = now / max * w - notice.getWidth() / 2 + MyUtil.dip2px(getContext(), 10) - change;
        notice.setX(curr);
    }

    public void loadFinish(Context context) {
        // This shifts the bubble 20 pixels left of its normal spot.
        init(context, 20);
    }

    public void setProgress(float num) {
        mProgressBar.setProgress((int) num);
        noticeText.setText((int) num + "%");
        float second = 0;
        // Near the right end the bubble is pulled left so it stays on the bar. At 98, the shift is
        // (98 − 90) × 2 = 16 pixels; at 96 or below, there is no shift.
        if (num > 96) {
            second = (num - 90) * 2;
        }
        init(getContext(), second);
    }
}
