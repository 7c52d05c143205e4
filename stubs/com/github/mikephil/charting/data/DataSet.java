// Stand-in for MPAndroidChart 2.x (chart rendering; not served): only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The entries of one series and their value formatter; label, colours and text styling are drawing only. */
public abstract class DataSet<T extends Entry> {
    private final List<T> yVals;
    private ValueFormatter valueFormatter;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
    }

    public List<T> getYVals() {
        return yVals;
    }

    /** The first entry at that x index, or null. */
    public T getEntryForXIndex(int xIndex) {
        for (T e : yVals) if (e.getXIndex() == xIndex) return e;
        return null;
    }

    public void setLabel(String label) {
    }

    public void setColor(int color) {
    }

    public void setColors(List<Integer> colors) {
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
