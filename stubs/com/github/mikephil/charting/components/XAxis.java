// Stand-in for MPAndroidChart 2.x (chart rendering; not served): only the members the app calls.
package com.github.mikephil.charting.components;

/** The x axis; its labels are the chart data's x values, where it sits is drawing only. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM, BOTH_SIDED
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setSpaceBetweenLabels(int characters) {
    }
}
