// Stand-in for MPAndroidChart 2.x (chart rendering; not served): only the members the app calls.
package com.github.mikephil.charting.components;

/** An axis; whether its line and grid lines are drawn is drawing only. */
public abstract class AxisBase extends ComponentBase {

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
