// Stand-in for MPAndroidChart 2.x (chart rendering; not served): only the members the app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/** Turns a y-axis value into its label. */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
