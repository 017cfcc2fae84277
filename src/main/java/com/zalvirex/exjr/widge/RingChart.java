/*
 * Draws a two-part ring comparing xsValue with fundsValue. init derives each share and arc angle,
 * onSizeChanged fits the ring to the view, and onDraw strokes both arcs, fills a disc over the
 * middle and prints both percentages. When both values are zero, a gray ring with placeholder text
 * is drawn instead. Each setter reruns init, which rebuilds the paints, recomputes the angles and
 * requests a redraw.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zalvirex.exjr.R;
import com.zalvirex.exjr.util.BitmapUtil;

public class RingChart extends View {
    private float xsValue; // 消费
    private float fundsValue; // 充值
    private Paint xsPaint, fundsPaint; // 圆环画笔
    private float xsPercent; // 消费所占百分比
    private float fundsPercent;//充值所占百分比
    private int lightW;
    private int textSize;
    private int nothingTextSize;
    private int posW,posH;
    private Paint textPaintxs, textPaintfunds;
    private int xsStartAngle,xsSweepAngle;//开始角度、扫过角度
    private int fundsStartAngle,fundsSweepAngle;//开始角度、扫过角度
    private Paint coverPaint;//封口画笔
    private Paint grayPaint;//暂无画笔
    private Paint grayTextPaint;
    private RectF mCoverBounds,mWhiteBounds;
    private RectF mBounds;// 这是饼状图的范围

    public RingChart(Context context, AttributeSet attrs) {
        super(context, attrs);
	    // Defaults of 75 and 25 give a 270° and a 90° arc until the setters are called.
	    xsValue = 75;
	    fundsValue = 25;
	    // −90 starts the first arc at twelve o'clock, because Android arc angles begin at three
	    // o'clock and run clockwise.
	    xsStartAngle = -90;
        init();
    }

    private void init() {
        lightW = BitmapUtil.dip2px(getContext(), 12f);
        textSize = BitmapUtil.dip2px(getContext(), 26f);
	    nothingTextSize = BitmapUtil.dip2px(getContext(), 18f);
        // The zero checks avoid 0/0 when both values are zero; 75 and 25 give shares 0.75 and
        // 0.25, so the funds arc starts at 180° and sweeps 90°.
        xsPercent = (xsValue == 0) ? 0 : (xsValue / (xsValue + fundsValue));// 消费所占百分比
        fundsPercent = (fundsValue == 0) ? 0 : (fundsValue / (xsValue + fundsValue));// 充值所占百分比
        // Casting truncates: values 1 and 6 give 51° and 308°, leaving a 1° gap that onDraw closes
        // by adding a degree.
        xsSweepAngle = (int) (xsPercent * 360);
        fundsStartAngle = xsSweepAngle + xsStartAngle;
        fundsSweepAngle = (int) (fundsPercent * 360);


        xsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建一个画笔
        xsPaint.setColor(getResources().getColor(R.color.xs));
        xsPaint.setStyle(Paint.Style.STROKE);// 设置画笔的样式
        // The stroke is centered on mBounds, which is inset 2·lightW, so the outer 1.5·lightW of
        // the stroke still fits inside the view.
        xsPaint.setStrokeWidth(lightW * 3);// 设置线的宽度 描边宽度

        fundsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建一个画笔
        fundsPaint.setColor(getResources().getColor(R.color.funds));
        fundsPaint.setStyle(Paint.Style.STROKE);// 设置画笔的样式
        fundsPaint.setStrokeWidth(lightW * 3);// 设置线的宽度 描边宽度

        textPaintxs = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建一个画笔
        textPaintxs.setTypeface(Typeface.DEFAULT_BOLD);// 粗体
        textPaintxs.setColor(getResources().getColor(R.color.xs));
        textPaintxs.setTextSize(textSize);

        textPaintfunds = new Paint(Paint.ANTI_ALIAS_FLAG);// 创建一个画笔
        textPaintfunds.setTypeface(Typeface.DEFAULT_BOLD);// 粗体
        textPaintfunds.setColor(getResources().getColor(R.color.funds));
        textPaintfunds.setTextSize(textSize);

        coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        coverPaint.setStyle(Paint.Style.FILL);// 实心
        // Fills a disc over mCoverBounds, which equals mBounds, covering the inner half of each
        // stroke and the center so only an outer band of the ring shows.
        coverPaint.setColor(getResources().getColor(R.color.white_cover));//白色背景

	    grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 默认灰色画笔
	    grayPaint.setStyle(Paint.Style.STROKE);
	    grayPaint.setStrokeWidth(lightW * 3);
	    grayPaint.setColor(Color.LTGRAY);

	    grayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 灰色文字画笔
	    grayTextPaint.setTextSize(nothingTextSize);
	    grayTextPaint.setColor(getResources().getColor(R.color.gray_tv_funds));

        // Lets the setters trigger a repaint with the new angles.
        invalidate();// 告诉控件重画 onDraw
    }

    @Override
    protected void onDraw(Canvas canvas) {

	    if (xsValue == 0 && fundsValue==0){
		    // 1.画圆环
		    canvas.drawArc(mBounds, 0, 360, false,grayPaint);
		    // 2.画封口
		    canvas.drawArc(mCoverBounds, 0, 360, true,coverPaint);
		    // 3.显示暂无
		    canvas.drawText("暂无",posW/2-nothingTextSize,posH/2+nothingTextSize/3,grayTextPaint);
	    }else{
		    // 1.画圆环
		    if (xsPercent * 100 != 100) {
			    // The funds arc gets one extra degree to close the truncation gap; when xs is
			    // 100%, its sweep is 0 and no extra is added.
			    canvas.drawArc(mBounds, xsStartAngle, xsSweepAngle, false,
					    xsPaint);// 画圆弧
			    canvas.drawArc(mBounds, fundsStartAngle, fundsSweepAngle+1,
					    false, fundsPaint);// 画圆弧
			    // 2.画封口
			    canvas.drawArc(mCoverBounds, 0, 360, true, coverPaint);
		    } else {
			    canvas.drawArc(mBounds, xsStartAngle, xsSweepAngle, false,
					    xsPaint);// 画圆弧
			    canvas.drawArc(mBounds, fundsStartAngle, fundsSweepAngle,
					    false, fundsPaint);// 画圆弧
			    // 2.画封口
			    canvas.drawArc(mCoverBounds, 0, 360, true, coverPaint);
		    }

		    // 3.显示百分比
		    if (xsPercent * 100 == 100) {// 100%文字更宽，起始位置左移
			    // "100%" is one character wider, so it starts a full textSize left of center
			    // instead of three quarters; xs text sits above center and funds text sits
			    // textSize below.
			    canvas.drawText(String.format("%.0f", xsPercent * 100) + "%",
					    posW / 2 - textSize, posH / 2 - textSize / 4,
					    textPaintxs);
		    } else {
			    canvas.drawText(String.format("%.0f", xsPercent * 100) + "%",
					    posW / 2 - textSize * 3 / 4, posH / 2 - textSize / 4,
					    textPaintxs);
		    }
		    if (fundsPercent * 100 == 100) {// 100%文字更宽，起始位置左移
			    canvas.drawText(
					    String.format("%.0f", fundsPercent * 100) + "%",
					    posW / 2 - textSize, posH / 2 + textSize,
					    textPaintfunds);
		    } else {
			    canvas.drawText(
					    String.format("%.0f", fundsPercent * 100) + "%",
					    posW / 2 - textSize * 3 / 4, posH / 2 + textSize,
					    textPaintfunds);
		    }
	    }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Both rectangles are the view inset by 2·lightW on each side, so a non-square view yields
        // an oval ring.
        mBounds = new RectF(0 + lightW * 2, 0 + lightW * 2, w - lightW * 2, h - lightW * 2);// 指定饼状图的范围
	    mCoverBounds = new RectF(0 + lightW * 2, 0 + lightW * 2, w - lightW * 2, h - lightW * 2);// 封口
        // Kept for centering the text in onDraw.
        posW = w;
        posH = h;
    }

    public float getXsValue() {
        return xsValue;
    }

    /**
     * Uses the current fundsValue; after two setter calls, only the final pair of values matters.
     */
    public void setXsValue(float xsValue) {
        this.xsValue = xsValue;
        init();
    }

    public float getFundsValue() {
        return fundsValue;
    }

    public void setFundsValue(float fundsValue) {
        this.fundsValue = fundsValue;
        init();
    }
}
