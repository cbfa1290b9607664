// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.BarEntry (a plain stand-in, not the library).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
