// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.components.Description (a plain stand-in, not the library).
package com.github.mikephil.charting.components;

/**
 * The chart here never draws this; the library draws "Description Label" by default.
 */
public class Description extends ComponentBase {
}
