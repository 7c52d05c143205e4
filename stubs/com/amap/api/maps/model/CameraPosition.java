// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.maps.model;

/** Where the camera looks, at what zoom, tilt and bearing. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
