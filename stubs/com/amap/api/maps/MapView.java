// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/** An empty view holding its AMap; resuming re-activates the own-position layer. */
public class MapView extends View {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle state) {
    }

    public void onResume() {
        map.resume();
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    public void onDestroy() {
    }
}
