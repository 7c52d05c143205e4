// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Reports the newest last known location of Android's LocationManager (any provider) to its
 * listener on the main thread, with the address Android's Geocoder gives for it; error code 12
 * when there is none yet.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private static Context geocoderApp;
    private static Geocoder geocoder;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onLocationChanged(locate());
            if (started && !option.once) main.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(locate);
        started = true;
        main.post(locate);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String p : lm.getAllProviders()) {
            Location l = lm.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        if (best == null) return new AMapLocation(12, "未获得位置");
        AMapLocation loc = new AMapLocation(best);
        if (option.needAddress) {
            try {
                List<Address> found = geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    loc.address = line(a);
                    loc.country = s(a.getCountryName());
                    loc.province = s(a.getAdminArea());
                    loc.city = s(a.getLocality());
                    loc.district = s(a.getSubLocality());
                    loc.street = s(a.getThoroughfare());
                    loc.streetNum = s(a.getSubThoroughfare());
                }
            } catch (IOException e) {
                loc.errorInfo = e.toString();
            }
        }
        return loc;
    }

    /** The application's one Geocoder, so a run can give it addresses (Robolectric's ShadowGeocoder). */
    public static Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoderApp != app) {
            geocoderApp = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    /** The address lines of a, joined. */
    public static String line(Address a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) b.append(s(a.getAddressLine(i)));
        return b.toString();
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }
}
