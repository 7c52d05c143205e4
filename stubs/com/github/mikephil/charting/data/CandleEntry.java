// Stand-in for MPAndroidChart 2.x (chart rendering; not served): only the members the app calls.
package com.github.mikephil.charting.data;

/** A candle's value: the middle of its shadow, with the shadow's high kept. */
public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        // Low, open and close are dropped, unlike MPAndroidChart, which keeps them.
        super((shadowH + shadowL) / 2f, xIndex);
        this.high = shadowH;
    }

    public float getHigh() {
        return high;
    }
}
