// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.components.ComponentBase (a plain stand-in, not the library).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected float textSize = 10f;

    // 组件总是绘制
    public void setEnabled(boolean enabled) {
    }

    /**
     * Stored as given; the library clamps it to between 6 and 24 and converts it from dp to
     * pixels.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
