/*
 * Supplies the drawable to show for a cluster, given how many items that cluster holds.
 */
package com.velmevo.xyaq.xgbureau.activity.map;

import android.graphics.drawable.Drawable;

public interface ClusterRender {

    Drawable getDrawAble(int clusterNum);
}
