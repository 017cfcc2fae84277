/*
 * Draws a three-by-three pattern lock and turns a finger path through its dots into a string of
 * digits. onDraw lays out the nine points through initCache on the first frame. It then paints
 * stretched line bitmaps between connected points, using drawLine and getDegreees, and puts the
 * ring bitmaps on top. onTouchEvent hit-tests with getSelectedPoint and appends new points to
 * sPoints. On finger-up it rejects patterns shorter than four points, or stores their row-major
 * indices in settedPassword and calls the OnCompleteListener. setMiniStatus lights points from a
 * stored digit string and needs the points that the first draw creates.
 */
package com.android.juruyi.widge;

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

import com.android.juruyi.R;
import com.android.juruyi.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class PatternUnlockView extends View {

    private static final int MIN_WIDTH = 4;
    private OnCompleteListener mOnCompleteListener;
    private Paint mPaint;
    private Point[][] mPoints;// 九个点
    private Bitmap mRoundClick;// 选中时圆环
    private Bitmap mRoundOriginal;// 没选中的
    private Bitmap mLine; // 连线
    private Bitmap mLineEnd;
    /**
     * Reused as the free end of the line that follows the finger; onDraw overwrites its
     * coordinates each time it needs it.
     */
    private Point mDrawingPoint;// 拖动点
    /**
     * Points in the order they were connected; a point appears at most once because onTouchEvent
     * checks contains before adding.
     */
    private List<Point> sPoints; // 已连接点
    /**
     * True when the finger is away from any point, so onDraw extends a line from the last
     * connected point to movingX, movingY.
     */
    private boolean movingNoPoint;
    private float movingX;
    private float movingY;
    /**
     * Ring radius in pixels, half the scaled ring bitmap width; zero until initCache runs.
     */
    private float r;
    /**
     * Set only while handling ACTION_UP and cleared at the start of every touch event.
     */
    private boolean isFinished;
    private PaintFlagsDrawFilter mSetfil;
    private Matrix matrix;

    private Matrix mMatrix;
    /**
     * initCache overwrites this with the scaled bitmap width, so the hit radius in
     * getSelectedPoint equals r.
     */
    private float roundWidth;// 圆环长度
    /**
     * Last completed pattern as a string of point indices from 0 to 8.
     */
    private String settedPassword;// 用户存手势的字段

    /**
     * True from an ACTION_DOWN that lands on a point until ACTION_UP; moves are ignored otherwise.
     */
    private boolean checked;


    public PatternUnlockView(Context context) {
        super(context);
        initData();
    }

    public PatternUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    private void initData() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);

        mPoints = new Point[3][3];

        sPoints = new ArrayList<Point>();
        mDrawingPoint = new Point();
        matrix = new Matrix();
        mMatrix = new Matrix();
        //绘制时开启位图过滤和抗锯齿
        mSetfil = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        mRoundOriginal = BitmapFactory.decodeResource(resources,
                R.drawable.locus_round_original);

        mRoundClick = BitmapFactory.decodeResource(resources,
                R.drawable.locus_round_click);

        mLine = BitmapFactory.decodeResource(resources, R.drawable.locus_line);// 连线
        mLineEnd = BitmapFactory.decodeResource(resources,
                R.drawable.locus_line_semicircle);// 后部半圆
    }

    /**
     * Keeps initCache to one run, on the first onDraw, when getWidth already returns the laid-out
     * width.
     */
    private boolean isCache = false;
    private int height;
    private int width;


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Done at draw time because the view width, which sets ring size and point positions, is
        // not known in the constructor.
        if (!isCache) {
            initCache();
        }
        canvas.setDrawFilter(mSetfil);
        // Lines are drawn before rings so the rings cover the line ends at each point.
        if (sPoints.size() > 0) {
            Point tPoint = sPoints.get(0);
            for (int i = 1; i < sPoints.size(); i++) {
                Point p = sPoints.get(i);
                drawLine(canvas, tPoint, p);
                tPoint = p;
            }
            if (this.movingNoPoint) {
                this.mDrawingPoint.setX(this.movingX);
                this.mDrawingPoint.setY(this.movingY);
                drawLine(canvas, tPoint, this.mDrawingPoint);
            }
        }
        for (int i = 0; i < mPoints.length; i++) {
            for (int j = 0; j < mPoints[i].length; j++) {
                Point p = mPoints[i][j];
                if (p.state == Point.STATE_CHECK) {
                    canvas.drawBitmap(mRoundClick, p.x - r, p.y - r, mPaint);
                } else if (p.state == Point.STATE_CHECK_ERROR) {
                    // 错误状态的点不绘制
                } else {
                    canvas.drawBitmap(mRoundOriginal, p.x - r, p.y - r, mPaint);
                }
            }
        }
    }

    /**
     * 初始化图片*点得位置等
     */
    private void initCache() {
        width = getWidth();
        // This uses integer arithmetic: a 900-pixel-wide view gives roundWidth 200, so scale is
        // 200 divided by the decoded ring width.
        roundWidth = width * 2 / 9;
        float scale = roundWidth * 1.0f / mRoundOriginal.getWidth();
        // postScale accumulates on matrix; isCache limits this to one call, so the scale is not
        // applied twice.
        matrix.postScale(scale, scale);
        mRoundOriginal = Bitmap.createBitmap(mRoundOriginal, 0, 0,
                mRoundOriginal.getWidth(), mRoundOriginal.getHeight(), matrix, true);
        mRoundClick = Bitmap.createBitmap(mRoundClick, 0, 0,
                mRoundClick.getWidth(), mRoundClick.getHeight(), matrix, true);
        // mLine keeps its decoded size; drawLine stretches its width for each segment instead.
        mLineEnd = Bitmap.createBitmap(mLineEnd, 0, 0, mLineEnd.getWidth(),
                mLineEnd.getHeight(), matrix, true);

        // Reads back the real scaled width, since a bitmap's width is a whole number of pixels.
        roundWidth = mRoundOriginal.getWidth();
        r = roundWidth / 2.0f;
        System.out.println("pattern------------------r = " + r);
        // The grid uses the view width on both axes, so rows are placed by width too; with width
        // 900 and r 100 the centres sit at 100, 450 and 800 on each axis.
        mPoints[0][0] = new Point(r, r);
        mPoints[0][1] = new Point(width / 2, r);
        mPoints[0][2] = new Point(width - r, r);
        mPoints[1][0] = new Point(r, width / 2);
        mPoints[1][1] = new Point(width / 2, width / 2);
        mPoints[1][2] = new Point(width - r, width / 2);
        mPoints[2][0] = new Point(r, width - r);
        mPoints[2][1] = new Point(width / 2, width - r);
        mPoints[2][2] = new Point(width - r, width - r);
        int i = 0;

        // Numbers the points 0 to 8 row by row; these indices become the password digits and match
        // the cases in setMiniStatus.
        for (Point[] points : mPoints) {
            for (Point p : points) {
                p.index = i;
                i++;
            }
        }
        isCache = true;
    }


    /**
     * 绘制两个点之间的连线
     *
     * @param canvas 画布
     * @param p1     起始点
     * @param p2     结束点
     */
    private void drawLine(Canvas canvas, Point p1, Point p2) {
        // Rotates the canvas about p1 so the segment lies along the positive x axis, draws there,
        // then rotates back so later segments and rings are unaffected.
        float lenghts = (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
        float degrees = getDegreees(p1, p2);
        canvas.rotate(degrees, p1.x, p1.y);
        // Stretches the body so that body plus end cap span the full distance; for example, a
        // 300-pixel segment with a 20-pixel cap and a 10-pixel body bitmap gives x scale 28.
        mMatrix.setScale((lenghts - mLineEnd.getWidth()) / mLine.getWidth(), 1);
        mMatrix.postTranslate(p1.x, p1.y - mLine.getHeight() / 2.0f);
        canvas.drawBitmap(mLine, mMatrix, mPaint);
        // The cap starts where the stretched body ends, one cap width short of the segment's
        // length from p1.
        canvas.drawBitmap(mLineEnd, p1.x + lenghts - mLineEnd.getWidth(), p1.y - mLine.getHeight() / 2.0f, mPaint);
        canvas.rotate(-degrees, p1.x, p1.y);
    }

    /**
     * 根据两点计算两点之间的距离
     *
     * @param p1x 起始点x
     * @param p1y 起始点y
     * @param p2x 结束点x
     * @param p2y 结束点y
     * @return 两点之间的距离
     */
    private static Double getLenWithPoints(double p1x, double p1y, double p2x, double p2y) {
        return Math.sqrt(Math.pow((p2x - p1x), 2) + Math.pow((p2y - p1y), 2));
    }

    /**
     * 根据3点，计算：两点连成的线与另一点的距离，如果垂足在xy内，即为点到线的距离
     *
     * @param lx1 起始点x
     * @param ly1 起始点y
     * @param lx2 结束点x
     * @param ly2 结束点y
     * @param px  垂点x
     * @param py  垂点y
     * @return 2点连成的线与另一点的距离
     */
    public static Double getLength(double lx1, double ly1, double lx2,
                                   double ly2, double px, double py) {
        // b and c are the distances from each end of the segment to the point, and a is the
        // segment length.
        double b = getLenWithPoints(lx1, ly1, px, py);
        double c = getLenWithPoints(lx2, ly2, px, py);
        double a = getLenWithPoints(lx1, ly1, lx2, ly2);
        // Returns 0 when the point lies on the segment. When the foot of the perpendicular falls
        // outside the segment (tested as c² ≥ a² + b² or its mirror), it returns the nearer end
        // distance. Otherwise it returns the height 2·area/a, with the area from Heron's formula.
        // For ends (0,0) and (4,0) and point (2,3), this gives 3.
        return (c + b == a ? 0
                : c * c >= a * a + b * b ? b : b * b >= a * a + c * c ? c : 2
                * Math.sqrt((a + b + c)
                / 2
                * ((a + b + c) / 2 - a)
                * ((a + b + c) / 2 - b)
                * ((a + b + c) / 2 - c))
                / a);
    }


    /**
     * 计算起始点与结束点的角度
     *
     * @param p1 起始点
     * @param p2 结束点
     * @return 角度
     */
    public float getDegreees(Point p1, Point p2) {
        // The angle is measured clockwise from the positive x axis because screen y grows
        // downward, which matches canvas.rotate; equal points leave 0.
        float degrees = 0f;
        if (p1.x == p2.x) {//直线不能被Math.atan2处理
            if (p1.y > p2.y) {
                degrees = 270f;
            } else if (p1.y < p2.y) {
                degrees = 90f;
            }
        } else if (p1.y == p2.y) {//直线不能被Math.atan2处理
            if (p1.x > p2.x) {
                degrees = 180f;
            } else if (p1.x < p2.x) {
                degrees = 0f;
            }
        } else if (p2.x > p1.x) {
            if (p2.y > p1.y) {
                // Example: p1 (0,0) and p2 (1,1) give 45 degrees.
                degrees = (float) Math.toDegrees(Math.atan2(Math.abs(p2.y - p1.y), Math.abs(p2.x - p1.x)));
            } else if (p2.y < p1.y) {
                degrees = 360f - (float) Math.toDegrees(Math.atan2(Math.abs(p2.y - p1.y), Math.abs(p2.x - p1.x)));
            }
        } else if (p2.x < p1.x) {
            if (p2.y > p1.y) {
                // Example: p1 (0,0) and p2 (−1,1) give 90 + 45 = 135 degrees.
                degrees = 90f + (float) Math.toDegrees(Math.atan2(Math.abs(p2.x - p1.x), Math.abs(p2.y - p1.y)));
            } else if (p2.y < p1.y) {
                // Example: p1 (0,0) and p2 (−1,−1) give 270 − 45 = 225 degrees.
                degrees = 270f - (float) Math.toDegrees(Math.atan2(Math.abs(p2.x - p1.x), Math.abs(p2.y - p1.y)));
            }
        }
        return degrees;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        Point point = null;
        // Both flags apply per event: a move that hits no point sets movingNoPoint again, and
        // isFinished is true only for ACTION_UP.
        this.isFinished = false;
        this.movingNoPoint = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves count only after a down that landed on a point.
                if (this.checked) {
                    point = getSelectedPoint(x, y);
                    if (point == null) {
                        this.movingNoPoint = true;
                        this.movingX = x;
                        this.movingY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A down on a point starts the gesture and, through the block below, also adds
                // that point.
                point = getSelectedPoint(x, y);
                if (point != null) {
                    this.checked = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.checked = false;
                this.isFinished = true;
                break;
        }
        // New points are marked checked and appended; passing over an already connected point adds
        // nothing.
        if (!this.isFinished && this.checked && point != null) {
            if (this.sPoints.contains(point)) {
                // With more than two points connected, hovering an earlier one still draws the
                // line to the finger; on the last point, or with two or fewer points, none is
                // drawn.
                if (this.sPoints.size() > 2) {
                    Point tmpPoint = this.sPoints.get(this.sPoints.size() - 1);
                    if (tmpPoint.index != point.index) {
                        this.movingNoPoint = true;
                        this.movingX = x;
                        this.movingY = y;
                    }
                }
            } else {
                point.state = Point.STATE_CHECK;
                this.sPoints.add(point);
            }
        }

        if (this.isFinished) {
            // A single point, such as a tap, is discarded silently, and two or three points are
            // discarded with a toast; an empty list does nothing.
            if (this.sPoints.size() == 1) {
                this.reset();
            } else if(sPoints.size()>0 && sPoints.size()<4){
                this.reset();
                MyUtil.showSpecToast(getContext(), "密码长度不能小于4位");
            }
            else if (this.mOnCompleteListener != null && sPoints.size() >= 4) {
                StringBuilder sb=new StringBuilder();
                for(Point p:sPoints){
                    sb.append(p.index);
                }
                settedPassword = sb.toString();
                this.mOnCompleteListener.onComplete();
                SystemClock.sleep(300);
                this.reset();
            }
        }
        this.postInvalidate();
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * Clears only connected points; points lit by setMiniStatus but absent from sPoints keep their
     * state.
     */
    private void reset() {
        for (Point p : this.sPoints) {
            p.state = Point.STATE_NORMAL;
        }
        this.sPoints.clear();
    }


    /**
     * 检查point是否在[x,y]范围内
     *
     * @param x X坐标
     * @param y Y坐标
     * @return 被选中的点，没有则返回null
     */
    private Point getSelectedPoint(float x, float y) {
        boolean isPointSelected = false;
        for (int i = 0; i < mPoints.length; i++) {
            for (int j = 0; j < mPoints[i].length; j++) {
                Point point = mPoints[i][j];
                if (point != null) {
                    // The hit radius is roundWidth / 2, the same r used for drawing, and the first
                    // point in row order within it wins. Entries are null until initCache, so
                    // touches before the first draw find nothing.
                    if (Math.sqrt((point.x - x) * (point.x - x) + (point.y - y) * (point.y - y)) < roundWidth / 2.0f) {
                        isPointSelected = true;
                    } else {
                        isPointSelected = false;
                    }
                }
                if (isPointSelected) {
                    return point;
                }
            }
        }
        return null;
    }

    /**
     * Mutable grid point: x and y are centres in view pixels, index is its 0 to 8 position set by
     * initCache, and state picks the bitmap in onDraw.
     */
    private class Point {
        public static final int STATE_NORMAL = 0;
        public static final int STATE_CHECK = 1;
        public static final int STATE_CHECK_ERROR = 2;
        public int state = STATE_NORMAL;//当前遍历的点的状态，初始状态
        public int index = 0;
        public float x, y;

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

    /**
     * 设置迷你版九宫格手势
     *
     * @param password 密码
     */
    public void setMiniStatus(String password) {
        // Needs initCache to have run, since the nine points are null until the first draw; every
        // state is cleared first so old points don't stay lit.
        for (Point[] ps : mPoints) {
            for (Point p : ps) {
                p.state = Point.STATE_NORMAL;
            }
        }
        for (int i = 0; i < password.length(); i++) {
            // Each character must be a digit, or Integer.parseInt throws NumberFormatException;
            // the digit 9 matches no case and is ignored. Only rings change: sPoints is untouched,
            // so no lines are drawn.
            int index = Integer.parseInt(String.valueOf(password.charAt(i)));
            switch (index) {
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

    public String getSettedPassword() {
        return settedPassword;
    }

    public void setSettedPassword(String settedPassword) {
        this.settedPassword = settedPassword;
    }

    /**
     * 回调完成事件。
     */
    public interface OnCompleteListener {
        public void onComplete();

    }

    /**
     * 监听完整手势的建立。
     *
     * @param listener 回调
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        this.mOnCompleteListener = listener;
    }

}
