/*
 * Counts its text up from 0 to a target over 1.5 seconds. ObjectAnimator drives the "number"
 * property through getNumber and setNumber, and each frame prints the truncated integer.
 */
package com.garlaria.cloudschool.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class RunTextView extends TextView {

    public RunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float number; //用于动画执行的一个属性
    private int duration = 1500;//动画持续时长默认1.5秒

    public float getNumber() {
        return number;
    }

    /**
     * ObjectAnimator finds this setter by the property name "number", so the name and this
     * signature must stay matched.
     */
    public void setNumber(float number) {
        this.number = number;
        // The cast truncates, so for example 12.7 shows as 12.
        setText((int) number + "");
    }

    public void runWithAnimation(float targetNum) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "number", 0, targetNum);
        oa.setDuration(duration);
        oa.setInterpolator(new AccelerateDecelerateInterpolator()); //设置插值器
        oa.start();
    }
}
