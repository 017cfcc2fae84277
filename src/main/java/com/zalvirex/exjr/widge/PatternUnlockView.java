/*
 * Implements a 3x3 pattern-unlock grid. Touch events collect grid points into an ordered list, and
 * onDraw stretches line bitmaps between consecutive points, plus a trailing segment to the finger,
 * before drawing the point bitmaps on top. On finger lift, a pattern of at least four points
 * becomes a string of point indices. That string is stored in settedPassword, the listener is
 * told, and the selection is cleared. Grid positions and scaled bitmaps are built lazily on the
 * first draw, so a touch before then selects nothing. setMiniStatus marks points from a stored
 * index string without any lines.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvirex.exjr.R;
import com.zalvirex.exjr.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class PatternUnlockView extends View {
	private Matrix mMatrix;
	private Point[][] mPoints;
	private OnCompleteListener mOnCompleteListener;
	/**
	 * Set only by initCache and never cleared, so grid positions and bitmap sizes keep the width
	 * seen at the first draw.
	 */
	private boolean isCache = false;// 是否已经初始化
	/**
	 * True from an ACTION_DOWN that lands on a point until ACTION_UP; move events pick up points
	 * only while it is set.
	 */
	private boolean checked = false;// 是否开始画线
	private boolean isFinished = false;
	/**
	 * Reset on every touch event; when true, onDraw adds a segment from the last selected point to
	 * (movingX, movingY).
	 */
	private boolean movingNoPoint = false;// 手指在点外移动
	private float movingX;
	private float movingY;
	private Point selectedPoint;
	/**
	 * Selected points in touch order; this order becomes the digit string built on finger lift.
	 */
	private List<Point> sPoints;
	private Bitmap mRoundOriginal;
	private Bitmap mRoundClick;
	private Bitmap mLine;
	private Bitmap mLineEnd;
	private Paint mPaint;
	/**
	 * Reused as the free end of the trailing segment so onDraw allocates no Point per frame.
	 */
	private Point mDrawingPoint;
	/**
	 * Scale matrix used once in initCache to size the round and end-cap bitmaps; mMatrix is
	 * rebuilt for each line body.
	 */
	private Matrix matrix;
	private PaintFlagsDrawFilter mSetfil;
	private float r;
	private int width;
	private float roundWidth;
	private int height;
	/**
	 * Compared with the number of selected points on finger lift, not with any pixel width: 2 or 3
	 * points are rejected with a toast.
	 */
	private static final int MIN_WIDTH = 4; // 绘制的线的最小宽度
	private String settedPassword; // 设置的密码

	public PatternUnlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
	}

	public PatternUnlockView(Context context) {
		super(context);
		initData();
	}

	/**
	 * Bitmaps are decoded at resource size here because the view width is unknown; initCache
	 * rescales them, while mLine is instead stretched per segment in drawLine.
	 */
	private void initData() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
		mPoints = new Point[3][3];
		sPoints = new ArrayList<Point>();
		mDrawingPoint = new Point();
		matrix = new Matrix();
		mMatrix = new Matrix();
		// Turns on anti-aliasing and bitmap filtering for the whole canvas so rotated line bitmaps
		// are smoothed.
		mSetfil = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		Resources res = getResources();
		mRoundOriginal = BitmapFactory.decodeResource(res,
				R.drawable.locus_round_original);
		mRoundClick = BitmapFactory.decodeResource(res,
				R.drawable.locus_round_click);
		mLine = BitmapFactory.decodeResource(res, R.drawable.locus_line);
		mLineEnd = BitmapFactory.decodeResource(res,
				R.drawable.locus_line_semicircle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Deferred to the first draw because getWidth() is only meaningful after layout.
		if (!isCache) {
			initCache();
		}

		canvas.setDrawFilter(mSetfil);

		// Lines are drawn before the circles so each circle covers the joints under it.
		if (sPoints.size() > 0) {
			// 跟踪轨迹

			Point tPoint = sPoints.get(0);
			for (int i = 1; i < sPoints.size(); i++) {
				Point p = sPoints.get(i);
				drawLine(canvas, tPoint, p);
				tPoint = p;
			}

			if (movingNoPoint) {
				mDrawingPoint.setX(movingX);
				mDrawingPoint.setY(movingY);
				drawLine(canvas, tPoint, mDrawingPoint);
			}
		}

		// 先画线再画圆点，让线位于圆点下面
		for (int i = 0; i < mPoints.length; i++) {
			for (int j = 0; j < mPoints[i].length; j++) {
				Point p = mPoints[i][j];
				if (p.state == Point.STATE_CHECK) { // 设置选中的状态
					canvas.drawBitmap(mRoundClick, (p.x - r), (p.y - r),
							mPaint);
				} else if (p.state == Point.STATE_CHECK_ERROR) { // 错误状态不绘制
				} else { // 默认图片
					canvas.drawBitmap(mRoundOriginal, (p.x - r), (p.y - r),
							mPaint);
				}
			}
		}
	}

	// 辅助初始化一些标记和 预处理
	private void initCache() {
		// The grid is square and uses only the width; height is never read.
		width = getWidth();
		// Integer arithmetic before conversion: width 900 gives 1800/9 = 200, width 1000 gives
		// 222.
		roundWidth = width * 2 / 9;
		// One factor scales the original, clicked and end-cap bitmaps alike, so all keep the same
		// proportions.
		float scaleF = roundWidth * 1f / mRoundOriginal.getWidth();
		matrix.postScale(scaleF, scaleF);
		mRoundOriginal = Bitmap.createBitmap(mRoundOriginal, 0, 0,
				mRoundOriginal.getWidth(), mRoundOriginal.getHeight(), matrix,
				true);
		mRoundClick = Bitmap.createBitmap(mRoundClick, 0, 0,
				mRoundClick.getWidth(), mRoundClick.getHeight(), matrix, true);

		mLineEnd = Bitmap.createBitmap(mLineEnd, 0, 0, mLineEnd.getWidth(),
				mLineEnd.getHeight(), matrix, true);

		// Re-read from the scaled bitmap because createBitmap rounds to whole pixels; r serves as
		// both the draw offset and the touch radius.
		roundWidth = mRoundOriginal.getWidth();

		r = roundWidth / 2;
		System.out.println("trace------------------r = " + r);
		// Centers are inset by r so the outer circles touch the view edges: width 900 and r 100
		// give columns at x 100, 450 and 800.
		mPoints[0][0] = new Point(r, r);
		mPoints[0][1] = new Point(width / 2, r);
		mPoints[0][2] = new Point(width - r, r);

		mPoints[1][0] = new Point(r, width / 2);
		mPoints[1][1] = new Point(width / 2, width / 2);
		mPoints[1][2] = new Point(width - r, width / 2);

		mPoints[2][0] = new Point(r, width - r);
		mPoints[2][1] = new Point(width / 2, width - r);
		mPoints[2][2] = new Point(width - r, width - r);
		// Row-major numbering 0..8 (top-left 0, center 4, bottom-right 8), which is the digit
		// mapping setMiniStatus uses.
		int k = 0;
		for (Point[] ps : mPoints) {
			for (Point p : ps) {
				p.index = k;
				k++;
			}
		}

		isCache = true;
	}

	/**
	 * 画线
	 * 
	 * @param canvas
	 * @param start
	 * @param stop
	 */
	private void drawLine(Canvas canvas, Point start, Point stop) {
		// The segment is drawn horizontally from start, and the canvas is rotated about start so
		// the segment points at stop.
		float lineWidth = (float) Math.sqrt((start.x - stop.x)
				* (start.x - stop.x) + (start.y - stop.y) * (start.y - stop.y));
		float degrees = getDegreees(start, stop);
		canvas.rotate(degrees, start.x, start.y);
		// Stretches the body so body plus end cap equals the segment length: length 300, cap 20
		// and body 10 give scale 28, with the cap drawn at start.x + 280.
		mMatrix.setScale((lineWidth - mLineEnd.getWidth()) / mLine.getWidth(),
				1);
		// Shifts up by half the body height so the line is centered on start's y.
		mMatrix.postTranslate(start.x, start.y - mLine.getHeight() / 2f);
		canvas.drawBitmap(mLine, mMatrix, mPaint);
		canvas.drawBitmap(mLineEnd, (start.x + lineWidth - mLineEnd.getWidth()),
				start.y - mLine.getHeight() / 2f, mPaint);
		// Undoes the rotation so later lines and circles are drawn unrotated.
		canvas.rotate(-degrees, start.x, start.y);
	}

	private static Double getLenWithPoints(double x1, double y1, double x2,
			double y2) {
		return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));

	}

	/**
	 * @param lx1
	 *            点1经度坐标
	 * @param ly1
	 *            点1纬度坐标
	 * @param lx2
	 *            点2经度坐标
	 * @param ly2
	 *            点2纬度坐标
	 * @param px
	 *            判断点经度坐标
	 * @param py
	 *            判断点纬度坐标
	 * @return 判断点p到点1和点2连线的距离
	 */
	public static Double getLength(double lx1, double ly1, double lx2,
			double ly2, double px, double py) {
		// With a as the segment and b, c as distances from the point to each end: an exact
		// collinear sum gives 0, a right or obtuse angle at an end gives that end's distance, and
		// otherwise the height is 2·area/a from Heron. Example: ends (0,0),(4,0) and point (2,3)
		// give area 6 and length 3.
		double a = 0, b = 0, c = 0, s = 0;
		Double length = 0.0;
		b = getLenWithPoints(lx1, ly1, px, py);
		c = getLenWithPoints(lx2, ly2, px, py);
		a = getLenWithPoints(lx1, ly1, lx2, ly2);
		if (c + b == a) {
			length = 0.0;
		} else if (c * c >= a * a + b * b) {
			length = b;
		} else if (b * b >= a * a + c * c) {
			length = c;
		} else {
			double p = (a + b + c) / 2;// 半周长
			s = Math.sqrt(p * (p - a) * (p - b) * (p - c));// 海伦公式求面积
			length = 2 * s / a;// 返回点到线的距离（利用三角形面积公式求高）
		}
		return length;
	}

	/**
	 * 根据触摸屏的两个点获得图片要旋转的角度
	 * 
	 * @return
	 */
	public float getDegreees(Point start, Point stop) {
		// Returns the clockwise angle from +x in screen coordinates (y grows downward), in
		// [0,360), and 0 for identical points. Example: stop up-right at (+1,−1) gives 360−45 =
		// 315, and stop down-left at (−1,+1) gives 90+45 = 135.
		float degrees = 0f;
		if (start.x == stop.x) { // 两点x轴坐标相等，垂直方向划线
			if (start.y > stop.y) { // 垂直向上
				degrees = 270f;
			} else if (start.y < stop.y) { // 垂直向下
				degrees = 90f;
			}
		} else if (start.y == stop.y) { // 两点y轴坐标相等，水平方向划线
			if (start.x > stop.x) { // 水平向西
				degrees = 180f;
			} else if (start.x < stop.x) { // 水平向东
				degrees = 0f;
			}
		} else {
			if (stop.x > start.x) { // stop在右
				if (stop.y > start.y) {// stop在右下方
					degrees = (float) (Math.toDegrees(Math.atan2(
							Math.abs(stop.y - start.y),
							Math.abs(stop.x - start.x))));
				} else if (stop.y < start.y) { // stop在右上方
					degrees = 360f - (float) (Math.toDegrees(Math.atan2(
							Math.abs(stop.y - start.y),
							Math.abs(stop.x - start.x))));
				}
			} else if (stop.x < start.x) { // stop on the left
				if (stop.y > start.y) { // stop on the left below
					degrees = 90f + (float) (Math.toDegrees(Math.atan2(
							Math.abs(stop.x - start.x),
							Math.abs(stop.y - start.y))));
				} else if (stop.y < start.y) { // stop on the left upper
					degrees = 270f - (float) (Math.toDegrees(Math.atan2(
							Math.abs(stop.x - start.x),
							Math.abs(stop.y - start.y))));
				}
			}
		}
		return degrees;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Cleared per event, so the trailing line shows only on the move event that sets it.
		selectedPoint = null;

		isFinished = false;
		movingNoPoint = false;

		switch (event.getAction()) {
		// A down outside every circle leaves checked false, so the whole gesture draws and records
		// nothing.
		case MotionEvent.ACTION_DOWN:
			selectedPoint = getSelectedPoint(x, y);
			if (null != selectedPoint) {
				checked = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (checked) {
				selectedPoint = getSelectedPoint(x, y);
				if (null == selectedPoint) {
					movingNoPoint = true;
					movingX = x;
					movingY = y;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			checked = false;
			isFinished = true;
			break;
		default:
			break;
		}

		// Only new points are appended; re-crossing an earlier point draws a trailing line to the
		// finger only when more than two points are already selected.
		if (!isFinished && checked && selectedPoint != null) {
			if (sPoints.contains(selectedPoint)) {
				if (sPoints.size() > 2) {
					Point tPoint = sPoints.get(sPoints.size() - 1);
					if (tPoint.index != selectedPoint.index) {
						movingNoPoint = true;
						movingX = x;
						movingY = y;
					}
				}
			} else {
				selectedPoint.state = Point.STATE_CHECK;
				sPoints.add(selectedPoint);
			}
		}

		// On lift, a single point is cleared silently, and 2–3 points are cleared with a toast.
		// Four or more, e.g. indices 0,1,2,5, become "0125", but only when a listener is set;
		// otherwise the selection stays.
		if (isFinished) {
			if (sPoints.size() == 1) {
				reset();
			} else if (sPoints.size() > 0 && sPoints.size() < MIN_WIDTH) {
				reset();
				MyUtil.showSpecToast(getContext(), "密码长度不能小于4位");
			} else {
				if (null != mOnCompleteListener && sPoints.size() >= 4) {
					StringBuilder sb = new StringBuilder();
					for (Point p : sPoints) {
						sb.append(p.index);
					}
					settedPassword = sb.toString();
					mOnCompleteListener.onComplete();
					// Blocks the thread handling the touch for 300 ms after the listener returns,
					// before the selection is cleared.
					SystemClock.sleep(300);
					reset();
				}
			}
		}
		postInvalidate();
		return true;
	}

	/**
	 * 数据重置
	 */
	private void reset() {
		// Only selected points are reset; the states of other points are left as they are.
		for (Point p : sPoints) {
			p.state = Point.STATE_NORMAL;
		}
		sPoints.clear();
	}

	/**
	 * 检查当前选择点
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private Point getSelectedPoint(float x, float y) {
		// Returns the first point whose center lies strictly within the radius; entries are null
		// before initCache, so early touches yield null.
		for (int i = 0; i < mPoints.length; i++) {
			for (int j = 0; j < mPoints[i].length; j++) {
				Point p = mPoints[i][j];
				boolean isPointSelected = false;
				if (null != p) {
					double lenth = Math.sqrt((p.x - x) * (p.x - x)
							+ (p.y - y) * (p.y - y));
					if (lenth < roundWidth / 2) {
						isPointSelected = true;
					} else {
						isPointSelected = false;
					}
				}
				if (isPointSelected) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Clears every point, then marks each digit's point; order is not kept, no lines are drawn,
	 * and digit 9 matches no case.
	 */
	public void setMiniStatus(String password) {
		for (Point[] ps : mPoints) {
			for (Point p : ps) {
				p.state = Point.STATE_NORMAL;
			}
		}

		for (int i = 0; i < password.length(); i++) {
			// Each digit maps to row digit/3 and column digit%3; Integer.parseInt throws on a
			// non-digit character.
			switch (Integer.parseInt(String.valueOf(password.charAt(i)))) {
			case 0:
				mPoints[0][0].state = Point.STATE_CHECK;
				break;
			case 1:
				mPoints[0][1].state = Point.STATE_CHECK;
				break;
			case 2:
				mPoints[0][2].state = Point.STATE_CHECK;
				break;
			case 3:
				mPoints[1][0].state = Point.STATE_CHECK;
				break;
			case 4:
				mPoints[1][1].state = Point.STATE_CHECK;
				break;
			case 5:
				mPoints[1][2].state = Point.STATE_CHECK;
				break;
			case 6:
				mPoints[2][0].state = Point.STATE_CHECK;
				break;
			case 7:
				mPoints[2][1].state = Point.STATE_CHECK;
				break;
			case 8:
				mPoints[2][2].state = Point.STATE_CHECK;
				break;
			}
		}

		postInvalidate();
	}

	/**
	 * state selects the bitmap onDraw uses for the point; index is assigned in initCache and forms
	 * the password digits.
	 */
	private class Point {
		public static final int STATE_NORMAL = 0; // 默认状态
		public static final int STATE_CHECK = 1; // 选中
		public static final int STATE_CHECK_ERROR = 2; // 选择错误
		public int state = 0;
		public int index = 0;
		public float x;
		public float y;

		public Point() {
		}

		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public float getX() {
			return x;
		}

		public void setX(float x) {
			this.x = x;
		}

		public float getY() {
			return y;
		}

		public void setY(float y) {
			this.y = y;
		}

	}

	// 返回String类型，例如，"0124578"
	public String getSettedPassword() {
		return settedPassword;
	}

	public void setSettedPassword(String settedPassword) {
		this.settedPassword = settedPassword;
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		mOnCompleteListener = listener;
	}

	public interface OnCompleteListener {
		void onComplete();
	}
}
