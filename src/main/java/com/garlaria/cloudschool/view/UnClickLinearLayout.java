/*
 * Consumes every touch that reaches this layout's own onTouchEvent, so those events stop here
 * instead of passing to its parents. Children still receive touches first, because interception is
 * left unchanged.
 */
package com.garlaria.cloudschool.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class UnClickLinearLayout extends LinearLayout {

    public UnClickLinearLayout(Context context) {
        super(context);
    }

    public UnClickLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnClickLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true also keeps the layout receiving the rest of a gesture after its down event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
