/*
 * Draws a line chart from values and labels passed to setData. onSizeChanged records the view size
 * once and derives the plot height. Each onDraw then draws the horizontal grid, then the columns
 * and x labels, which also fill xList. It then turns the values into points, joins them with cubic
 * curves or straight segments, and marks each point with a ring and a value label. setData must
 * run before the first draw, because onDraw reads yRawData and xRawDatas.
 */
package com.garlaria.cloudschool.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.garlaria.cloudschool.R;

import java.util.ArrayList;

public class HelpView extends View {

    private ArrayList<String> xRawDatas;
    private ArrayList<Double> yRawData;

    /**
     * Number of grid rows, computed in setData as max / average. drawAllXLine draws one more line
     * than this.
     */
    private int spacingHeight;
    private int canvasHeight, canvasWidth;

    /**
     * Plot height in pixels. The value 0 means onSizeChanged derives it as canvas height minus
     * marginBottom, so setBheight only takes priority if it is called before the first size
     * change.
     */
    private int bheight = 0;
    private int marginSide;
    /**
     * Makes onSizeChanged capture the size only the first time, so later resizes keep the first
     * width, height and side margin.
     */
    private boolean isMeasure = true;

    private int maxValue;

    /**
     * 每部分的值
     */
    private int averageValue;
    /**
     * Added to every plotted y, shifting the whole chart down. marginBottom matters only when
     * bheight is derived.
     */
    private int marginTop = 20;
    private int marginBottom = 40;

    private Paint mPaint ;
    private DisplayMetrics dm;
    private Context mContext;
    private static final int CIRCLE_SIZE = 10;

    /**
     * X position of each column, rebuilt by drawAllYLine on every draw and read by getPoints in
     * the same pass.
     */
    private ArrayList<Integer> xList = new ArrayList<Integer>();

    private Point[] mPoints;//点
    private Linestyle mStyle = Linestyle.Curve;
    private Resources res;
    /**
     * A value of 1 selects the color_ff4631 color and the 分钟 suffix; any other value selects
     * text_green and 分.
     */
    int type = 0;

    private enum Linestyle {
        Line, Curve
    }

    public HelpView(Context context) {
        this(context, null);
    }

    public HelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();

    }

    private void initView() {

        res = mContext.getResources();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isMeasure) {
            canvasHeight = getHeight();
            canvasWidth = getWidth();

            if (bheight == 0) {
                bheight = canvasHeight - marginBottom;
            }

            marginSide = dip2px(30);

            isMeasure = false;
        }
    }

    protected void onDraw(final Canvas canvas) {

        // The grid and column lines are drawn with this fully transparent color, so only their
        // gray x labels show.
        mPaint.setColor(Color.TRANSPARENT);

        drawAllXLine(canvas);

        drawAllYLine(canvas);

        // This must come after drawAllYLine, because getPoints reads the xList that drawAllYLine
        // just refilled.
        mPoints = getPoints();

        if (type == 1) {
            mPaint.setColor(res.getColor(R.color.color_ff4631));
        } else {
            mPaint.setColor(res.getColor(R.color.text_green));
        }
        mPaint.setStrokeWidth(dip2px(2.5f));
        mPaint.setStyle(Paint.Style.STROKE);
        if (mStyle == Linestyle.Curve) {
            drawScrollLine(canvas);
        } else {
            drawLine(canvas);
        }

        // Each marker is a stroked ring of radius 10 in the line color. A white filled disc of
        // radius 6 is then drawn over its center, which leaves a hollow marker.
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < mPoints.length; i++) {
            canvas.drawCircle(mPoints[i].x, mPoints[i].y, CIRCLE_SIZE, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mPoints.length; i++) {
            canvas.drawCircle(mPoints[i].x, mPoints[i].y, CIRCLE_SIZE - 4, mPaint);
        }


        // Labels are placed 30 px left of and 30 px above each point.
        for (int i = 0; i < mPoints.length; i++) {
            drawText(yRawData.get(i) + "", mPoints[i].x - 30, mPoints[i].y - 30, canvas);
        }
    }

    private void drawAllXLine(Canvas canvas) {

        // The row step is bheight / spacingHeight in integer math. For example, bheight 400 and 5
        // rows give y = 420, 340, 260, 180, 100, 20 with marginTop 20.
        for (int i = 0; i < spacingHeight + 1; i++) {
            canvas.drawLine(marginSide, bheight - (bheight / spacingHeight) * i + marginTop, canvasWidth - marginSide, bheight - (bheight / spacingHeight) * i + marginTop, mPaint);
        }
    }

    private void drawAllYLine(Canvas canvas) {

        xList.clear();
        for (int i = 0; i < yRawData.size(); i++) {

            // Integer column step. With width 660, marginSide 60 and 4 values, the step is 150 and x =
            // 60, 210, 360, 510.
            xList.add(marginSide + (canvasWidth - marginSide) / yRawData.size() * i);

            canvas.drawLine(marginSide + (canvasWidth - marginSide) / yRawData.size() * i, marginTop, marginSide + (canvasWidth - marginSide) / yRawData.size() * i, bheight + marginTop, mPaint);

            // The label baseline sits on the plot bottom, 30 px left of the column. xRawDatas
            // needs at least as many entries as yRawData.
            drawText2(xRawDatas.get(i), marginSide + (canvasWidth - marginSide) / yRawData.size() * i - 30, bheight + marginTop, canvas);
        }
    }

    private void drawScrollLine(Canvas canvas) {
        Point startp = new Point();
        Point endp = new Point();
        // Both control points sit at the horizontal midpoint, each at the height of its own
        // endpoint, so every segment leaves and enters its points flat. With fewer than two points
        // nothing is drawn.
        for (int i = 0; i < mPoints.length - 1; i++) {
            startp = mPoints[i];
            endp = mPoints[i + 1];
            int midX = (startp.x + endp.x) / 2;
            Point p3 = new Point();
            Point p4 = new Point();
            p3.y = startp.y;
            p3.x = midX;
            p4.y = endp.y;
            p4.x = midX;

            Path path = new Path();
            path.moveTo(startp.x, startp.y);
            path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);

            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * 画直线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        Point startp = new Point();
        Point endp = new Point();
        for (int i = 0; i < mPoints.length - 1; i++) {
            startp = mPoints[i];
            endp = mPoints[i + 1];

            canvas.drawLine(startp.x, startp.y, endp.x, endp.y, mPaint);
        }
    }

    /**
     * Uses its own Paint, so mPaint keeps its stroke settings. The text is cut at the first dot,
     * so a value of 75.0 prints as 75 plus the suffix.
     */
    private void drawText(String str, int x, int y, Canvas canvas) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(dip2px(12));
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (type == 1) {
            mPaint.setColor(res.getColor(R.color.color_ff4631));
            canvas.drawText(str.substring(0, str.indexOf(".")) + "分钟", x, y, mPaint);

        } else {
            mPaint.setColor(res.getColor(R.color.text_green));
            canvas.drawText(str.substring(0, str.indexOf(".")) + "分", x, y, mPaint);

        }
    }

    private void drawText2(String str, int x, int y, Canvas canvas) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(dip2px(12));
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(str, x, y, mPaint);
    }


    /**
     * 获取坐标中的点
     *
     * @return
     */
    private Point[] getPoints() {
        // The array length follows yRawData. The x values come from the matching xList entries.
        Point[] points = new Point[yRawData.size()];

        for (int i = 0; i < yRawData.size(); i++) {
            // The value is scaled against maxValue in double arithmetic. With bheight 400, value
            // 50, max 100 and marginTop 20, y = 220.
            int h = bheight - (int) ((bheight) * (yRawData.get(i) / maxValue));
            points[i] = new Point(xList.get(i), h + marginTop);
        }

        return points;
    }

    /**
     * 设置yRawData
     *
     * @param yRawData
     */

    public void setData(ArrayList<Double> yRawData, ArrayList<String> xRawDatas, int max, int average, int type) {
        maxValue = max;
        averageValue = average;
        // This array is replaced by getPoints at the next draw.
        mPoints = new Point[yRawData.size()];
        this.xRawDatas = xRawDatas;
        this.yRawData = yRawData;
        this.type = type;
        // Integer division. average must be non-zero, and max must be at least average or the grid
        // pass divides by zero. For example, max 100 and average 20 give 5 rows.
        spacingHeight = max / average;

        invalidate();
    }

    /**
     * 设置最高能量值
     *
     * @param totalvalue
     */
    public void setTotalvalue(int totalvalue) {
        // Only maxValue changes here. spacingHeight keeps its value until the next setData.
        this.maxValue = totalvalue;
    }

    /**
     * 设置每部分的值
     *
     * @param averageValue
     */
    public void setAverageValue(int averageValue) {
        this.averageValue = averageValue;
    }


    /**
     * 设置线条图样式，直线和曲线
     *
     * @param linestyle
     */
    public void setMstyle(Linestyle linestyle) {
        mStyle = linestyle;
    }

    /**
     * 设置头部距离
     *
     * @param marginTop
     */
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setBheight(int bheight) {
        this.bheight = bheight;
    }

    /**
     * 设置底部的距离
     *
     * @param marginBottom
     */
    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * Rounds to the nearest pixel. For example, at density 3, 30 dp gives 30 * 3 + 0.5 = 90.5,
     * which truncates to 90.
     */
    private int dip2px(float dpValue) {
        final float scale = dm.density;
        return (int) (dpValue * scale + 0.5f);
    }

}
