package com.velmevo.xyaq.xgbureau.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸, width and height in px are filled by BaseApplication from the display metrics.
 */
public class ScreenUtil {
    public static int width;
    public static int height;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest, e.g. 15 dp at density 1.5 gives 22.5+0.5, which becomes
        // 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same as dip2px(Context, float) with the system display density.
     */
    public static int dip2px(float dpValue) {
        // Uses the system resources, not any density set on the app's own Context.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
