/*
 * An item placed on the map for clustering, exposing only its latitude/longitude position.
 */
package com.velmevo.xyaq.xgbureau.activity.map;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();
}
