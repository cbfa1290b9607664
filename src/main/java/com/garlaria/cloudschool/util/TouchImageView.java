/*
 * ImageView that zooms with two fingers and pans with one, driving a Matrix it owns.
 * ScaleGestureDetector feeds onScale, which keeps scale within fixed bounds and scales the matrix
 * about the gesture's focus point. onTouchEvent passes every event to the detector and handles
 * drags. scale is the running zoom factor and must always equal what the matrix applies.
 */
package com.garlaria.cloudschool.util;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、单指拖动的图片
 */
public class TouchImageView extends ImageView {
    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    /**
     * Current zoom relative to the starting image, kept between 1 and 4 by onScale.
     */
    private float scale = 1f;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                //缩放在 1~4 倍之间
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                // factor is the step that moves scale to the clamped target. At scale 3 with a
                // gesture factor of 2, the target 6 clamps to 4, so factor = 4/3 and scale ends at
                // 4. At scale 1, a pinch-in clamps to 1 and factor is 1.
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On the first touch the current image matrix is copied before switching to MATRIX, so the
        // picture keeps its on-screen position instead of jumping.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // Every event reaches the detector first, so isInProgress below reflects the current
        // gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only when zoomed in and not mid-pinch. The last position is updated on
                // every move, so each step translates by the distance since the previous event.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // While zoomed, the parent is told not to intercept, so drags pan the image; at scale 1
        // the parent may take the gesture again.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }
}
