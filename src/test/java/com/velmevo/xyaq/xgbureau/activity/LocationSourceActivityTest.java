/*
 * Drives LocationSourceActivity with a GPS fix set on Robolectric's shadow LocationManager and a
 * geocoder shadow that returns one fixed address. The first test follows one session: own position
 * and start zoom, one marker per area with school markers hidden, an area tap that zooms in and
 * swaps the area marker for its schools, a school tap that opens its figures popup, a drag that
 * shows the geocoded address, and the title button that opens JiXiaoActivity. The second test
 * shows that markers appear without any fix, and that a fix set later reaches the map after pause
 * and resume.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationSourceActivityTest extends AppTestCase {

    /**
     * Only stores a last-known fix and pushes nothing to listeners. The second test therefore
     * pauses and resumes before the map shows a fix set after startup.
     */
    private static void locateAt(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /**
     * The app titles each marker with an area code or a school's account id. A missing title fails
     * at once instead of returning null.
     */
    private static Marker marker(AMap map, String title) {
        for (Marker m : map.getMapScreenMarkers()) if (title.equals(m.getTitle())) return m;
        throw new AssertionError("no marker " + title);
    }

    @Test
    public void showsOwnPositionAreasSchoolFiguresAndAddressOfDraggedMarker() throws Exception {
        loginAs("jy_leader");
        locateAt(23.0215, 113.1214);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "广东省佛山市禅城区季华五路22号");
        // Any reverse lookup on this geocoder answers with this single address, whatever the
        // point.
        shadowOf(AMapLocationClient.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));

        LocationSourceActivity a = Robolectric.buildActivity(LocationSourceActivity.class).setup().get();
        final AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
        // The fix reaches the map after setup returns, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> map.getMyLocation() != null);
        assertEquals(23.0215, map.getMyLocation().getLatitude(), 1e-9);
        // 11 is the start zoom; an area tap moves the camera to 14.
        assertEquals(11f, map.getCameraPosition().zoom, 0f);
        // one marker per seeded area, placed by its code; the first area's schools wait hidden
        Marker nanzhuang = marker(map, "440604004");
        // The area marker is placed from the area's own data, not from the fix: 22.98195 differs
        // from the 23.0215 fix latitude.
        assertEquals(22.98195, nanzhuang.getPosition().latitude, 1e-9);
        assertTrue(marker(map, "440604001").isVisible());
        assertFalse(marker(map, "104").isVisible());

        // The map keeps no click or drag listener, so the test calls the activity's handlers
        // directly.
        a.onMarkerClick(nanzhuang);
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        assertFalse(nanzhuang.isVisible());
        Marker school = marker(map, "101");
        assertTrue(school.isVisible());
        // the first area's schools, whose taps would find no school now, are gone
        for (Marker m : map.getMapScreenMarkers()) assertFalse("104".equals(m.getTitle()));
        // The school marker uses the school's own coordinates, which differ slightly from its area
        // marker's.
        assertEquals(22.9832, school.getPosition().latitude, 1e-9);

        a.onMarkerClick(school);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("南庄镇中心小学", ((TextView) pop.getContentView().findViewById(R.id.map_school)).getText().toString());
        assertEquals("禅城区南庄镇南庄大道88号", ((TextView) pop.getContentView().findViewById(R.id.map_loc)).getText().toString());
        // The rate is matched only by pattern, so any whole percentage passes.
        assertTrue(((TextView) pop.getContentView().findViewById(R.id.map_num4)).getText().toString().matches("会议签到率\\s+\\d+%"));
        pop.dismiss();

        // Drag end starts a reverse lookup of the marker's position, and the address text appears
        // only once that lookup returns.
        a.onMarkerDragEnd(school);
        final TextView shown = (TextView) a.findViewById(R.id.marker_address);
        waitFor(() -> shown.getText().toString().equals("广东省佛山市禅城区季华五路22号"));

        a.findViewById(R.id.title_btn_right).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(JiXiaoActivity.class.getName(), list.getComponent().getClassName());
        // The title's right button passes the areas as the data extra; four arrive here.
        assertEquals(4, ((List) list.getSerializableExtra("data")).size());
    }

    @Test
    public void withoutAFixTheAreasAreStillPlacedAndTheLayerResumesWithOne() throws Exception {
        loginAs("jy_leader");
        ActivityController<LocationSourceActivity> c = Robolectric.buildActivity(LocationSourceActivity.class).setup();
        final AMap map = ((MapView) c.get().findViewById(R.id.map)).getMap();
        // With no fix there is no position to wait for, so the test waits for the five starting
        // markers.
        waitFor(() -> map.getMapScreenMarkers().size() == 5);
        assertNull(map.getMyLocation());
        assertEquals(11f, map.getCameraPosition().zoom, 0f);

        locateAt(23.0162, 113.0589);
        // On resume the map activates its location source again while the layer is on, and the
        // source now finds the fix set just before.
        c.pause().resume();
        waitFor(() -> map.getMyLocation() != null);
        assertEquals(23.0162, map.getMyLocation().getLatitude(), 1e-9);
        // Resuming adds no markers: the count stays at five.
        assertEquals(5, map.getMapScreenMarkers().size());
    }
}
