// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
