// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.formatter.IAxisValueFormatter (a plain stand-in, not the library).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
