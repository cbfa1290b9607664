// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.highlight.Highlight (a plain stand-in, not the library).
package com.github.mikephil.charting.highlight;

/**
 * Empty in this stub, while MPAndroidChart's Highlight carries the touched x, y and data set
 * index.
 */
public class Highlight {
}
