// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.interfaces.datasets.IBarDataSet (a plain stand-in, not the library).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getValues();

    int getColor();
}
