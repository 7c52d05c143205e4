// Stand-in for MPAndroidChart 2.x (chart rendering; not served): only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/** A y axis with the formatter of its labels. */
public class YAxis extends AxisBase {
    private YAxisValueFormatter valueFormatter;

    public void setValueFormatter(YAxisValueFormatter f) {
        valueFormatter = f;
    }

    public YAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
