/*
 * Draws a gauge: 56 one-degree tick marks spread over a 225° arc centred on the top, plus a
 * pointer bitmap rotated by the score. getTargetAngle turns mCreditScore into an angle from the
 * arc's start. drawScaleArc dims the ticks past that angle, and drawProgressArcBall turns the
 * pointer by it. onMeasure sets mBallOverstepWidth, which onDraw uses to move the origin to the
 * arc's centre, so measuring has to run before drawing.
 */
package com.garlaria.cloudschool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.garlaria.cloudschool.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DialView extends View {
    private static final int SCALE_COUNT = 56;//刻度的数量
    /**
     * One paint is shared by both drawing steps; drawScaleArc puts alpha back to full so the next
     * frame starts opaque.
     */
    private Paint mPaint;
    /**
     * 350 is the lowest mapped score, so the pointer starts at the arc's start.
     */
    private int mCreditScore = 350;
    /**
     * 刻度圆弧所在圆的半径
     */
    private int mScaleArcRadius;
    /**
     * 刻度圆弧的宽度
     */
    private int mScaleArcWidth;
    /**
     * 进度圆弧所在圆的半径
     */
    private int mProgressArcRadius;
    /**
     * 进度圆弧的宽度
     */
    private int mProgressArcWidth;
    /**
     * 进度刻度小球超出进度圆弧的宽度
     */
    private int mBallOverstepWidth;
    /**
     * 进度圆弧与进度小球头部三角形的间距
     */
    private int mArrowSpacing;
    /**
     * 整个刻度圆弧的角度
     */
    private static final float TOTAL_ANGLE = 225;
    private static final int COLOR_TRANSPARENT = Color.argb(0, 0xFF, 0xFF, 0xFF);//透明颜色
    private static final int COLOR_WHITE = Color.WHITE;//白色
    /**
     * RGBA的方式来设置渐变颜色，透明--->白色
     */
    private static final int[] GRADIENT_COLORS = new int[]{
            COLOR_TRANSPARENT, COLOR_TRANSPARENT, COLOR_WHITE, COLOR_WHITE, COLOR_WHITE, COLOR_WHITE};
    /**
     * 完成颜色的alpha值，100%
     */
    private static final int MAX_ALPHA = 0xFF;
    /**
     * 未完成进度颜色的alpha值，0%
     */
    private static final int MIN_ALPHA = 0x00;
    private static final int RED = 0xFF;
    private static final int GREEN = 0xFF;
    private static final int BLUE = 0xFF;

    /**
     * No range check: a score at or below 350, or above 950, puts the pointer at the start angle.
     */
    public void setmCreditScore(int mCreditScore) {
        this.mCreditScore = mCreditScore;
        invalidate();
    }


    public DialView(Context context) {
        this(context, null);
    }

    public DialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttr(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    private void parseAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.DialView, defStyleAttr, 0);
        mScaleArcRadius = typedArray.getDimensionPixelSize(R.styleable.DialView_scaleArcRadius,
                dp2px(context, 100));
        mScaleArcWidth = typedArray.getDimensionPixelSize(R.styleable.DialView_scaleArcWidth,
                dp2px(context, 2));
        mProgressArcRadius = typedArray
                .getDimensionPixelSize(R.styleable.DialView_progressArcRadius,
                        dp2px(context, 105));
        mProgressArcWidth = typedArray.getDimensionPixelSize(R.styleable.DialView_progressArcWidth,
                dp2px(context, 1));
        mArrowSpacing = typedArray.getDimensionPixelSize(R.styleable.DialView_arrowSpacing,
                dp2px(context, 5));

        // The values are already copied into int fields, so the TypedArray can be recycled here.
        typedArray.recycle();
    }

    /**
     * 测量控件布局大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        Bitmap drawableArrow = BitmapFactory.decodeResource(this.getResources(), R.drawable.location1_03);
        // Half the pointer's height minus half the progress width, rounded up; for example, a 40
        // px bitmap and a 3 px width give ceil(20 - 1.5) = 19.
        mBallOverstepWidth = (int) Math.ceil(drawableArrow.getHeight() / 2.0 - mProgressArcWidth / 2.0);
        // Only specs that are not EXACTLY are replaced, so fixed or match_parent sizes from the
        // layout win.
        if (widthMode != MeasureSpec.EXACTLY) {
            //widthSize由进度圆弧和刻度圆弧的最大圆半径
            int widthSize = Math.max(mScaleArcRadius, mProgressArcRadius)
                    * 2 + mBallOverstepWidth * 2 + getPaddingLeft() + getPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            // The arc ends sit 22.5° below horizontal (225/2 - 90), so they reach R·sin 22.5°
            // below the centre; for R = 105 px that gives 105 + 40.2 ≈ 145.2 px.
            int halfRadius = Math.max(mScaleArcRadius, mProgressArcRadius);
            double hypotenuse = halfRadius
                    + halfRadius * Math.sin(Math.toRadians(TOTAL_ANGLE / 2 - 90));
            int heightSize = (int) (hypotenuse + mBallOverstepWidth
                    + drawableArrow.getHeight() / 2 + getPaddingTop() + getPaddingBottom());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int maxRadius = Math.max(mProgressArcRadius, mScaleArcRadius);
        // Puts the origin at the circle centre: the largest radius plus the pointer overhang from
        // the top-left.
        canvas.translate(mBallOverstepWidth + maxRadius, mBallOverstepWidth + maxRadius);

        // The pointer is drawn first, so ticks paint over it where they overlap; 80 is the alpha
        // used for ticks past the score.
        drawProgressArcBall(canvas);
        drawScaleArc(canvas, 80, SCALE_COUNT);
    }


    /**
     * 绘制进度圆弧和进度刻度小球
     *
     * @param canvas
     */
    private void drawProgressArcBall(Canvas canvas) {


        canvas.save();
        // Positive canvas rotation is clockwise, so higher scores turn the pointer clockwise from
        // a fixed -197° offset.
        canvas.rotate(getTargetAngle(mCreditScore) - 197);


        mPaint.setStyle(Paint.Style.FILL);
        Bitmap drawableArrow = BitmapFactory.decodeResource(this.getResources(), R.drawable.location1_03);
        canvas.drawBitmap(drawableArrow, mProgressArcRadius - drawableArrow.getHeight() / 0.8f,
                -drawableArrow.getWidth() / 0.8f, mPaint);
        // Undoes the rotation so drawScaleArc starts from the translated, unrotated canvas.
        canvas.restore();
    }

    /**
     * @param canvas      画布
     * @param alpha       超过当前进度的刻度的alpha值
     * @param scaleCount  刻度的数量
     */
    private void drawScaleArc(Canvas canvas, int alpha,
                              int scaleCount) {
        canvas.save();
        // Rotating by -202.5° puts angle 0 at the arc's lower-left end; a 225° clockwise sweep
        // then ends at the lower right, with its middle at the top.
        canvas.rotate(-(90 + TOTAL_ANGLE / 2));
        mPaint.setStyle(Paint.Style.STROKE);
        // Color is set before alpha because setColor replaces the paint's alpha with the color's
        // own.
        mPaint.setColor(getResources().getColor(R.color.colorWhite3));
        mPaint.setStrokeWidth(mScaleArcWidth);

        float radius = mScaleArcRadius - mScaleArcWidth / 1.0f;
        RectF rectF = new RectF(-radius, -radius, radius, radius);

        // (225 - 56) / 55 ≈ 3.07° gap, so ticks start every ≈ 4.07°; the last one starts at 224°
        // and ends at exactly 225°.
        float scaleLength = (TOTAL_ANGLE - scaleCount) / (scaleCount - 1);
        float totalDegree = 0;
        boolean alphaFlag = false;
        float sweepAngle = 1;//每个刻度绘制1度角
        float target = getTargetAngle(mCreditScore);
        for (int j = 0; j < scaleCount; j++) {
            // The first tick whose start passes the score angle switches to the dimmed alpha,
            // which then holds for all later ticks. For example, a score of 650 gives 112.61°, so
            // tick index 28, at ≈ 114.04°, is the first one dimmed.
            if (totalDegree > target && !alphaFlag) {
                mPaint.setAlpha(alpha);
                alphaFlag = true;
            }
            canvas.drawArc(rectF, 0, sweepAngle, false, mPaint);
            canvas.rotate(scaleLength + sweepAngle);
            totalDegree += scaleLength + sweepAngle;
        }
        mPaint.setAlpha(MAX_ALPHA);
        canvas.restore();
    }

    /**
     * dp转换为px
     *
     * @param context 上下文，用于获取手机密度
     * @param dp      尺寸大小
     * @return 尺寸大小
     */
    private static int dp2px(Context context, int dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 下面的这个相当于：int value = (int)(dp * dm.density);
        // 只不过系统将小数位大于0.5的算作整数位加1（即4舍5入）
        return (int) (dp * dm.density + 0.5f * (dp >= 0 ? 1 : -1));
    }

    /**
     * Formats the current date as year-month-day, using the default time zone.
     */
    private String getDate() {
        // 获取当前系统时间
        Date date = new Date();
        // 创建SimpleDateFormat对象,定义日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // 格式化日期
        return simpleDateFormat.format(date);
    }

    /**
     * 根据成绩获得对应的角度数
     *
     * @param yourScore 成绩
     */
    private float getTargetAngle(float yourScore) {

        // Scores in (350, 950] map linearly onto 0.225° to 225°; for example, 650 gives 300 / 600
        // · 224.775 + 0.225 = 112.6125°. Any other score returns 0.225°.
        float startAngle = 0.225f;

        float value = startAngle;

        if (yourScore > 350 && yourScore <= 950) {
            value = (yourScore - 350) / 600 * 224.775f + startAngle;
        }

        return value;
    }


}
