/*
 * Draws an upper half ring, a wider shadow stroke with a thinner colored stroke on top, sized from
 * the screen width instead of the view's measured size.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalvirex.exjr.util.MyUtil;

public class RingView extends View {
	private Paint paint;
	private Paint shadowPaint;//阴影画笔
	private int size;
	private int padding;
	private float percent;

	public RingView(Context context) {
		super(context);
		init(context);
	}

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Screen width 1080 with padding 180 px gives a main rectangle of (60, 45, 900, 900); the
		// shadow rectangle is inset 8 px from that.
		size = MyUtil.getScreenWidth(context);
		padding = MyUtil.dip2px(context, 60f);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(6f);
		paint.setColor(Color.parseColor("#ffd101"));

		shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setStyle(Paint.Style.STROKE);
		shadowPaint.setStrokeCap(Paint.Cap.ROUND);
		shadowPaint.setStrokeWidth(12f);
		shadowPaint.setColor(Color.parseColor("#e6e6e4"));
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//画阴影效果
		RectF shadowRect = new RectF(padding / 3 + 8, padding / 4 + 8, size - padding - 8, size - padding - 8);
		// Sweeping 180° clockwise from 180° runs from nine o'clock through twelve to three; the
		// shadow goes first so the main stroke lies over it.
		canvas.drawArc(shadowRect, 180, 180, false, shadowPaint);
		//画实际效果
		RectF rect = new RectF(padding / 3, padding / 4, size - padding, size - padding);
		canvas.drawArc(rect, 180, 180, false, paint);
	}

}
