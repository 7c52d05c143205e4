// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.services.geocoder;

/** The answer to an address-to-position search (the app starts none). */
public class GeocodeResult {
}
