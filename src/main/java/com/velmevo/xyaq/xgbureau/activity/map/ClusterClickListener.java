/*
 * Callback that receives a tapped map marker together with the cluster items it groups.
 */
package com.velmevo.xyaq.xgbureau.activity.map;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {

    void onClick(Marker marker, List<ClusterItem> clusterItemList);
}
