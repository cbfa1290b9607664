// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.utils.ViewPortHandler (a plain stand-in, not the library).
package com.github.mikephil.charting.utils;

/**
 * Empty in this stub, while the library's class holds the chart's content rectangle and touch
 * matrix.
 */
public class ViewPortHandler {
}
