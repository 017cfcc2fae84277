/*
 * Draws a two-part ring chart comparing xsValue and fundsValue, with each share printed as a whole
 * percentage in the centre. init derives the percentages and the start and sweep angles from the
 * two values, then rebuilds the paints. Each setter calls init, so changing either value redraws
 * the chart. onSizeChanged supplies the bounds and centre that onDraw uses. When both values are
 * zero, a gray ring with placeholder text is drawn instead.
 */
package com.android.juruyi.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.android.juruyi.R;
import com.android.juruyi.util.BitmapUtil;

public class RingChart extends View {
	/**
	 * Defaults of 75 and 25 show a three-quarter and a quarter ring until the setters are called.
	 */
	private float xsValue = 75;
	private float fundsValue = 25;
	private float xsPercent;
	private float fundsPercent;

	private int lightW;
	private int nothingTextSize;
	private int textSize;
	/**
	 * xs starts at −90, the top of the circle, since drawArc measures clockwise from three
	 * o'clock; funds starts where xs ends.
	 */
	private int xsStartAngle,fundsStartAngle;
	private int xsSweepAngle,fundsSweepAngle;

	private Paint xsPaint;
	private Paint fundsPaint;
	private Paint textPaintxs;
	private Paint textPaintfunds;
	private Paint coverPaint;
	private Paint grayPaint;
	private Paint grayTextPaint;

	private RectF mBounds;
	private RectF mCoverBounds;
	private RectF mWhiteBounds;

	private int posW,posH;

	public RingChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		xsStartAngle = -90;
		init();
	}

	private void init(){
		lightW = BitmapUtil.dip2px(getContext(), 12);
		textSize = BitmapUtil.dip2px(getContext(), 26);
		nothingTextSize = BitmapUtil.dip2px(getContext(), 18);

		// The zero checks keep a 0/0 division out when both values are zero.
		xsPercent = xsValue == 0 ? 0 : xsValue / (xsValue+fundsValue);
		fundsPercent = fundsValue == 0 ? 0 : fundsValue / (xsValue+fundsValue);

		// Truncating to int can lose up to a degree per arc: values 1 and 6 give sweeps of 51 and
		// 308, one degree short of 360.
		xsSweepAngle = (int)(xsPercent*360);
		fundsStartAngle = xsSweepAngle+xsStartAngle;
		fundsSweepAngle = (int)(fundsPercent*360);

		xsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xsPaint.setColor(getResources().getColor(R.color.xs));
		xsPaint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on the oval, so a 3·lightW stroke reaches 1.5·lightW each side of
		// mBounds; the 2·lightW inset keeps its outer edge inside the view.
		xsPaint.setStrokeWidth(lightW*3);

		fundsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fundsPaint.setColor(getResources().getColor(R.color.funds));
		fundsPaint.setStyle(Paint.Style.STROKE);
		fundsPaint.setStrokeWidth(lightW*3);

		textPaintxs = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaintxs.setTypeface(Typeface. DEFAULT_BOLD);
		textPaintxs.setColor(getResources().getColor(R.color.xs));
		textPaintxs.setTextSize(textSize);


		textPaintfunds = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaintfunds.setTypeface(Typeface. DEFAULT_BOLD);
		textPaintfunds.setColor(getResources().getColor(R.color.funds));
		textPaintfunds.setTextSize(textSize);

		coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		coverPaint.setStyle(Paint.Style.FILL);
		// A filled oval over the same bounds hides the inner half of the stroke, which leaves a
		// ring.
		coverPaint.setColor(getResources().getColor(R.color.white_cover));

		grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  
		grayPaint.setStyle(Paint.Style.STROKE);
		grayPaint.setStrokeWidth(lightW*3);
		grayPaint.setColor(Color.LTGRAY);

		grayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		grayTextPaint.setTextSize(nothingTextSize);
		grayTextPaint.setColor(getResources().getColor(R.color.gray_tv_funds));
		// This call is what makes setXsValue and setFundsValue repaint.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(xsValue == 0 && fundsValue == 0){
			canvas.drawArc(mBounds, 0, 360, false, grayPaint);
			canvas.drawArc(mCoverBounds, 0, 360, true, coverPaint);
			canvas.drawText("暂无", (posW/2)-nothingTextSize, (posH/2)+(nothingTextSize/3), grayTextPaint);
		}
		else{
			if(xsPercent*100 != 100){
				canvas.drawArc(mBounds, xsStartAngle, xsSweepAngle, false, xsPaint);	//xs arc
				// The extra degree closes the gap left by the truncated sweeps; at 100% xs, funds
				// has no sweep, so none is added.
				canvas.drawArc(mBounds, fundsStartAngle, fundsSweepAngle+1, false, fundsPaint);	//funds arc
				canvas.drawArc(mCoverBounds, 0, 360, true, coverPaint);
			}
			else{
				canvas.drawArc(mBounds, xsStartAngle, xsSweepAngle, false, xsPaint);	//xs arc
				canvas.drawArc(mBounds, fundsStartAngle, fundsSweepAngle, false, fundsPaint);	//funds arc
				canvas.drawArc(mCoverBounds, 0, 360, true, coverPaint);
			}
			// The three-digit "100%" is shifted a further quarter of the text size left to stay
			// centred; xs prints above the centre line and funds below it.
			if(xsPercent*100==100)canvas.drawText(String.format("%.0f", xsPercent*100) + "%", (posW/2)-textSize, (posH/2-textSize/4), textPaintxs);
			else canvas.drawText(String.format("%.0f", xsPercent*100) + "%", (posW/2)-(textSize*3/4), (posH/2)-(textSize/4), textPaintxs);
			if(fundsPercent*100==100)canvas.drawText(String.format("%.0f", fundsPercent*100) + "%", (posW/2)-textSize, (posH/2)+textSize, textPaintfunds);
			else canvas.drawText(String.format("%.0f", fundsPercent*100) + "%", (posW/2)-(textSize*3/4), (posH/2)+(textSize), textPaintfunds);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// onDraw depends on these bounds and on posW and posH, which are set only here.
		mBounds = new RectF(0+lightW*2,0+lightW*2,(w-lightW*2), (h-lightW*2));
		mCoverBounds = new RectF(0+lightW*2,0+lightW*2,(w-lightW*2), (h-lightW*2));
		posW = w;
		posH = h;
	}

	public float getXsValue() {
		return xsValue;
	}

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
