// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.charts.HorizontalBarChart (a plain stand-in,
// not the library): holds the data and settings it is given and draws them plainly, one horizontal bar per
// entry (x = 0 at the bottom) with the x-axis label on the left and the formatted value at the bar's end.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalBarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private BarData data;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不响应点按，阴影、缩放、网格背景也不绘制
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Ignored here; in the library it widens the x range by half a bar width on each side so that
     * the end bars are not cut off.
     */
    public void setFitBars(boolean enabled) {
    }

    // 不做动画，直接重画
    public void animateY(int durationMillis) {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private int rows() {
        int rows = 0;
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            for (BarEntry e : data.getDataSetByIndex(i).getValues()) {
                rows = Math.max(rows, (int) e.getX() + 1);
            }
        }
        return rows;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Neither the description, the legend nor the right axis is ever drawn here, whereas the
        // library draws all three by default.
        int rows = rows();
        if (rows == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().scaledDensity;
        float rowH = getHeight() / (float) rows;
        paint.setTextSize(xAxis.getTextSize() * density);
        float labelW = 0;
        for (int x = 0; xAxis.getValueFormatter() != null && x < rows; x++) {
            labelW = Math.max(labelW, paint.measureText(xAxis.getValueFormatter().getFormattedValue(x, xAxis)));
        }
        labelW += 8 * density;
        float barMaxW = getWidth() - labelW - 40 * density;
        float min = axisLeft.getAxisMinimum();
        float span = data.getYMax() > min ? data.getYMax() - min : 1;
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(labelW, 0, labelW, getHeight(), paint);
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (BarEntry e : set.getValues()) {
                float cy = getHeight() - (e.getX() + 0.5f) * rowH;
                float half = data.getBarWidth() * rowH / 2;
                float right = labelW + barMaxW * (e.getY() - min) / span;
                paint.setColor(set.getColor());
                canvas.drawRect(labelW, cy - half, right, cy + half, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(xAxis.getTextSize() * density);
                if (xAxis.getValueFormatter() != null) {
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis), 0, cy + paint.getTextSize() / 3, paint);
                }
                // Here values show when one set has at most maxVisibleValueCount entries; the
                // library counts the entries of all sets together and needs fewer than the limit
                // times the zoom scale.
                if (data.getValueFormatter() != null && set.getValues().size() <= maxVisibleValueCount) {
                    paint.setTextSize(data.getValueTextSize() * density);
                    String value = data.getValueFormatter().getFormattedValue(e.getY(), e, i, viewPortHandler);
                    float tx = drawValueAboveBar ? right + 4 * density : Math.max(labelW, right - paint.measureText(value) - 4 * density);
                    canvas.drawText(value, tx, cy + paint.getTextSize() / 3, paint);
                }
            }
        }
    }
}
