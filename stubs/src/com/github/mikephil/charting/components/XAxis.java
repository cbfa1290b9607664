// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.components.XAxis (a plain stand-in, not the library).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only BOTTOM here; the library also has TOP, BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    // 标签总在左侧
    public void setPosition(XAxisPosition position) {
    }
}
