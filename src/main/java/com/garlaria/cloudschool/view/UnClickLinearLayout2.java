/*
 * Never intercepts touch events, so gestures are always offered to its children first and the
 * layout sees them only when no child consumes them.
 */
package com.garlaria.cloudschool.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class UnClickLinearLayout2 extends LinearLayout {

    public UnClickLinearLayout2(Context context) {
        super(context);
    }

    public UnClickLinearLayout2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnClickLinearLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With false here, no child ever receives ACTION_CANCEL from this layout taking over a
     * gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
