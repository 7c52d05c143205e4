// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.maps;

/** The map's on-screen controls (drawing only). */
public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
