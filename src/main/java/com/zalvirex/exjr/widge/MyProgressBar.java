/*
 * A progress bar with a floating percentage label. Each progress change moves the label so it sits
 * over the bar's current position. init does both the one-time inflation and the placement, and
 * setProgress and loadFinish call it again with a left shift that keeps the label inside the bar
 * near the end.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvirex.exjr.R;
import com.zalvirex.exjr.util.MyUtil;

/**
 * progress bar
 */
public class MyProgressBar extends LinearLayout {
    private ProgressBar mProgressBar;
    private FrameLayout notice;
    private TextView noticeText;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,0);
    }

    public MyProgressBar(Context context) {
        super(context);
        init(context,0);
    }

    private void init(Context context,float padding){
        // The first call inflates the layout into this view; later calls reuse the inflated
        // children.
        View rootView = mProgressBar == null ? View.inflate(context, R.layout.my_progress_bar, this) : this;
        mProgressBar = ((ProgressBar)rootView.findViewById(R.id.progressbar));
        notice = ((FrameLayout)rootView.findViewById(R.id.notice));
        noticeText = ((TextView)rootView.findViewById(R.id.notice_text));

        // Before layout getWidth() returns 0, so placement from the constructors puts the label
        // near the left edge.
        float width = mProgressBar.getWidth();
        float max = mProgressBar.getMax();
        float progress = mProgressBar.getProgress();

        // Example: progress 50 of 100 on a 400px bar, with a 60px label and 10dp = 30px, gives 200
        // - 30 + 30 - 0 = 200. The half-width uses integer division.
        float x = progress/max*width-notice.getWidth() / 2+ MyUtil.dip2px(getContext(),10)-padding;
        notice.setX(x);
    }
    /**
     * A fixed 20px shift, the same one setProgress applies at 100%.
     */
    public void loadFinish(Context context) {
        init(context,20);
    }

    public void setProgress(float persent){
        // The cast truncates, so 45.7 is shown as "45%".
        mProgressBar.setProgress((int) persent);
        noticeText.setText((int)persent+"%");
        float padding = 0;
        // Above 96 the label is shifted left by twice the excess over 90: 97 gives 14px and 100
        // gives 20px.
        if (persent>96f){
            //需要左移
            padding = (persent-90f)*2f;
        }
        init(getContext(),padding);
    }
}
