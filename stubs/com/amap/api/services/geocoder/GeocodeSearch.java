// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;

import java.io.IOException;
import java.util.List;

/**
 * Finds the address of a point with the application's Geocoder (AMapLocationClient.geocoder) and
 * answers on the main thread: code 1000 and the address lines, or code 0 and an empty address.
 */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String line = "";
                try {
                    // The lookup runs on the main thread, unlike AMap, which searches off it and
                    // only answers there.
                    List<Address> found = AMapLocationClient.geocoder(context).getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) line = AMapLocationClient.line(found.get(0));
                } catch (IOException e) {
                    line = "";
                }
                if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(line)), line.isEmpty() ? 0 : 1000);
            }
        });
    }
}
