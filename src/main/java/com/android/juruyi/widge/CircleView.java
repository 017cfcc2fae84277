/*
 * Ring-style pie chart that shows a fraction as a red arc starting at the top, with the remainder
 * in dark gray. setPersent stores the fraction and invalidates, onSizeChanged computes the drawing
 * bounds, and onDraw converts the fraction to degrees through getAngle.
 */
package com.android.juruyi.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.juruyi.util.BitmapUtil;

/**
 * 饼状图
 */
public class CircleView extends View {

    /**
     * This is a fraction from 0 to 1, not a percentage: 0.5 draws half the ring.
     */
    private float persent = 0.5f;// 百分之多少
    private Paint persentPaint; // 画笔
    private Paint notpersentPaint; // 画笔

    private RectF mBounds;

    /**
     * One dip in pixels; both the stroke width (3 units) and the inset (2 units) are multiples of
     * it.
     */
    private int lightW;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleView(Context context) {
        super(context);
        init();
    }

    private void init() {
        lightW = BitmapUtil.dip2px(getContext(), 1f);

        persentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        persentPaint.setColor(Color.RED);
        persentPaint.setStyle(Paint.Style.STROKE);
        persentPaint.setStrokeWidth(lightW * 3);

        notpersentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notpersentPaint.setColor(Color.DKGRAY);
        notpersentPaint.setStyle(Paint.Style.STROKE);
        notpersentPaint.setStrokeWidth(lightW * 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On an Android canvas, angle 270 is twelve o'clock and sweeps run clockwise. With persent
        // 0.25, red sweeps 90 degrees to three o'clock and gray covers the other 270.
        canvas.drawArc(mBounds, 270, getAngle(), false, persentPaint);
        canvas.drawArc(mBounds, 270 + getAngle(), Math.abs(360 - getAngle()), false, notpersentPaint);
        super.onDraw(canvas);
    }

    /** 取得弧线角度 */
    public float getAngle() {
        // A fraction above 1 gives more than 360 degrees; Math.abs in onDraw then turns the gray
        // sweep positive.
        return 360 * persent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bounds are inset by 2 units on every side, so the 3-unit stroke, which extends 1.5
        // units past the path, stays inside the view. onDraw relies on these bounds, which are set
        // here.
        mBounds = new RectF(0 + lightW * 2, 0 + lightW * 2, w - lightW * 2, h - lightW * 2);
        invalidate();
    }

    /** 设置百分比 并更新视图 */
    public void setPersent(float persent) {
        this.persent = persent;
        invalidate();
    }
}
