// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.components.YAxis (a plain stand-in, not the library).
package com.github.mikephil.charting.components;

/**
 * The chart here draws no y-axis line or labels, unlike the library.
 */
public class YAxis extends AxisBase {
}
