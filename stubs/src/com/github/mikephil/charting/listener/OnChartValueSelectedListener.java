// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.listener.OnChartValueSelectedListener (a plain stand-in, not the library).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
