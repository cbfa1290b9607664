// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.data.BarData (a plain stand-in, not the library).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private IValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private float barWidth = 0.85f;
    private float yMax;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public float getYMax() {
        return yMax;
    }

    // 重新计算各数据集的最大值
    public void notifyDataChanged() {
        // Starting from 0 keeps yMax at 0 or more even when every entry is negative; the library
        // starts from the lowest float, so its maximum can be negative.
        yMax = 0;
        for (IBarDataSet set : dataSets) {
            for (BarEntry e : set.getValues()) {
                yMax = Math.max(yMax, e.getY());
            }
        }
    }
}
