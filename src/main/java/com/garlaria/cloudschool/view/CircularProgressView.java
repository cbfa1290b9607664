/*
 * Draws a full ring as a track and, over it, a round-capped arc that grows clockwise from the top
 * in proportion to a progress fraction. setProgress stores the fraction and asks for a redraw, and
 * onDraw reads it on the next frame.
 */
package com.garlaria.cloudschool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garlaria.cloudschool.R;

/**
 * 圆形上传进度，progress 为 0~1
 */
public class CircularProgressView extends View {
    private Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();
    private float progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 4dp in pixels, e.g. 8px at density 2.
        float width = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(getResources().getColor(R.color.line_gray));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(width);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(getResources().getColor(R.color.text_green));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the square; an 8px stroke in
        // a 100x100 view draws the circle through 4..96.
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        rectF.set(half, half, size - half, size - half);
        canvas.drawArc(rectF, 0, 360, false, backPaint);
        // Starting at -90 degrees puts zero at twelve o'clock; progress 0.25 sweeps 90 degrees, to
        // three o'clock.
        canvas.drawArc(rectF, -90, 360 * progress, false, progPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
