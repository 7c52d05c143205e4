// Stand-in for the afinal library (net.tsz.afinal), which is not served: the members the app calls, handed on to xUtils x.image().
package net.tsz.afinal;

import android.content.Context;

import org.xutils.x;

/**
 * Image loader handle; the app only configures it and clears its cache, image loading itself goes
 * through xUtils.
 */
public class FinalBitmap {
    private int threadSize = 3;
    private boolean exitTasksEarly;

    public static FinalBitmap create(Context ctx) {
        return new FinalBitmap();
    }

    public FinalBitmap configBitmapLoadThreadSize(int size) {
        if (size >= 1) {
            // This stub only stores the size; afinal sizes its load pool by it.
            threadSize = size;
        }
        return this;
    }

    /**
     * true while the screen is paused: pending work should stop early.
     */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        this.exitTasksEarly = exitTasksEarly;
    }

    /**
     * Drops the images held in memory.
     */
    public void closeCache() {
        x.image().clearMemCache();
    }
}
