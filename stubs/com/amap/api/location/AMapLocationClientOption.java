// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.location;

/** How an AMapLocationClient locates: once or every interval ms, with or without the address. */
public class AMapLocationClientOption {
    public enum AMapLocationMode {Hight_Accuracy}

    boolean once, needAddress = true;
    long interval = 2000;

    /**
     * The mode is ignored in this stub; AMap chooses its positioning sources by it.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.once = once;
        return this;
    }

    /** The latest fix, once. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return setOnceLocation(latest);
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
