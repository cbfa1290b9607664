// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.components.Legend (a plain stand-in, not the library).
package com.github.mikephil.charting.components;

/**
 * The chart here never draws a legend; the library draws one by default.
 */
public class Legend extends ComponentBase {
}
