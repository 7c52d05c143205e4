// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.maps.model;

/** A marker on the map with the title, object and visibility the app gives it. */
public class Marker {
    private final LatLng position;
    private Object object;
    private String title;
    private boolean visible = true;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
