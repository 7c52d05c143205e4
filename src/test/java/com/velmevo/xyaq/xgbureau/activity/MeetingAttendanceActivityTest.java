/*
 * Opens MeetingAttendanceActivity as different accounts and waits for today's meeting title. It
 * then feeds location fixes through fixAt and checks the address line, the outcome of tapping the
 * card, and the meeting_signs records in the server store. The controller field holds the activity
 * built by open, so close can end it after each test. fixAt sets both the geocoder result and the
 * last known GPS location, then advances the main looper so the next location request reads them.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's meeting (seeded to start in 10 minutes at the bureau, range 500 m) and signing in to it. */
public class MeetingAttendanceActivityTest extends AppTestCase {
    /**
     * Only open sets this field. close runs after every test, so each test must call open first or
     * close fails on null.
     */
    private ActivityController<MeetingAttendanceActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private MeetingAttendanceActivity open(String login) throws Exception {
        loginAs(login);
        controller = Robolectric.buildActivity(MeetingAttendanceActivity.class).setup();
        final MeetingAttendanceActivity a = controller.get();
        waitFor(() -> text(a, R.id.tv_title).equals("全区校园安全工作例会"));
        return a;
    }

    /** The device gets a fix with this address; the client asks again 2 s after the last try. */
    private static void fixAt(double lat, double lon, String line) {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, line);
        // Any reverse geocoding by the location client now returns this one address, whatever the
        // coordinates.
        shadowOf(AMapLocationClient.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        // Advancing the main looper 2000 ms reaches the client's next retry, which reads the
        // location set just above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    private static String text(MeetingAttendanceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<JSONObject> signs(String pid) {
        // Sign records for meeting "1" and one user. The tests use pid "6" for nz_safety and "8"
        // for zc_safety.
        return server.store().where("meeting_signs", g -> g.getString("meeting_id").equals("1") && g.getString("pid").equals(pid));
    }

    @Test
    public void signsInToTodaysMeetingWithinRange() throws Exception {
        final MeetingAttendanceActivity a = open("nz_safety");
        assertEquals("会议签到", text(a, R.id.tv_card_type));
        assertEquals("消防演练观摩会", text(a, R.id.marqueeTextview));

        // This fix is within range, so the address line reads as in range. Tapping the card then
        // stores exactly one sign record, of type "1", and opens the confirmation popup.
        fixAt(23.0218, 113.1216, "广东省佛山市禅城区岭南大道北121号");
        waitFor(() -> text(a, R.id.tv_address).equals("已进入考勤范围:\n广东省佛山市禅城区岭南大道北121号"));
        a.findViewById(R.id.layout_card).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals(1, signs("6").size());
        assertEquals("1", signs("6").get(0).getString("type"));

        // The popup repeats the geocoded address; confirming it switches the card label to the
        // signed-in text.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = pop.getContentView();
        assertEquals("广东省佛山市禅城区岭南大道北121号", ((TextView) v.findViewById(R.id.tv_address)).getText().toString());
        v.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> text(a, R.id.tv_card_type).equals("已签到"));

        // Once signed in, tv_1 is hidden. tv_2 opens the attendance records, the content area
        // opens meeting 1's page, and the marquee opens meeting 4's page.
        assertEquals(View.GONE, a.findViewById(R.id.tv_1).getVisibility());
        a.findViewById(R.id.tv_2).performClick();
        assertEquals(AttendanceRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.layout_content).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("link").endsWith("/api/meeting/view?meeting_id=1"));
        a.findViewById(R.id.marqueeTextview).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("link").endsWith("/api/meeting/view?meeting_id=4"));
    }

    @Test
    public void withoutAFixTheCardIsRefusedAndAFarFixIsFlagged() throws Exception {
        final MeetingAttendanceActivity a = open("zc_safety");
        // With no fix yet, a tap yields the no-location toast and stores nothing for pid "8".
        a.findViewById(R.id.layout_card).performClick();
        waitForToast("未获取定位信息");
        assertTrue(signs("8").isEmpty());

        // 张槎中学, about 4 km from the meeting
        fixAt(23.0395, 113.0802, "广东省佛山市禅城区张槎路12号");
        waitFor(() -> text(a, R.id.tv_address).equals("当前不在考勤范围:\n广东省佛山市禅城区张槎路12号"));
        // The out-of-range line is drawn in the tv_address colour resource.
        assertEquals(ContextCompat.getColor(a, R.color.tv_address), ((TextView) a.findViewById(R.id.tv_address)).getCurrentTextColor());
    }
}
