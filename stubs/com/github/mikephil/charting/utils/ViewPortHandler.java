// Stand-in for MPAndroidChart 2.x (chart rendering; not served): only the members the app calls.
package com.github.mikephil.charting.utils;

/** The chart's drawing area, handed to value formatters; nothing is drawn here, so it holds nothing. */
public class ViewPortHandler {
}
