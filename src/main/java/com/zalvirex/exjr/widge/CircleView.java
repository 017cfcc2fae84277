/*
 * Draws a ring that shows a fraction: a red arc for the share in persent and a dark grey arc for
 * the rest. The bounds come from onSizeChanged and the stroke width from init. Each setPersent
 * triggers a redraw.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalvirex.exjr.util.BitmapUtil;

/**
 * 圆形百分比
 */
public class CircleView extends View {
    /**
     * Fraction from 0 to 1. The default of 0.5 gives a half ring of 180 degrees.
     */
    private float persent=0.5f;
    private Paint persentPaint;
    private Paint notpersentPaint;
    private int lightW;
    private RectF mBounds;
    public CircleView(Context context) {
        super(context);
        init();
    }
    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        // One dp in pixels. The stroke is three of these, and the bounds are inset by two.
        lightW= BitmapUtil.dip2px(getContext(),1);
        persentPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        persentPaint.setColor(Color.RED);
        persentPaint.setStyle(Paint.Style.STROKE);
        persentPaint.setStrokeWidth(lightW*3);

        notpersentPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        notpersentPaint.setColor(Color.DKGRAY);
        notpersentPaint.setStyle(Paint.Style.STROKE);
        notpersentPaint.setStrokeWidth(lightW *3);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // In Android arc angles, 270 is the top of the circle and sweeps run clockwise. With
        // persent 0.25 the red arc goes from 270 through 90 degrees and the grey arc starts at 360
        // for the remaining 270.
        canvas.drawArc(mBounds, 270f, getAngle(), false, persentPaint);
        canvas.drawArc(mBounds, 270f+getAngle(), Math.abs(360f-getAngle()), false, notpersentPaint);
        // mBounds is set only in onSizeChanged, so drawing depends on the view having been sized
        // first.
        super.onDraw(canvas);
    }

    public float getAngle() {
        return 360*persent;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Insetting by two lightW keeps the stroke, three lightW wide and centred on the path,
        // inside the view's edges.
        mBounds = new RectF(lightW*2 + 0,lightW*2 + 0,w-lightW*2,h-lightW*2);
        invalidate();
    }

    public void setPersent(float persent) {
        this.persent = persent;
        invalidate();
    }
}
