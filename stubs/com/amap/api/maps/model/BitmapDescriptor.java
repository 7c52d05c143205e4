// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.maps.model;

/** A marker or own-position image (drawing only). */
public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
