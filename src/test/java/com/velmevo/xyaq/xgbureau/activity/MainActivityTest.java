/*
 * Checks MainActivity's home grid and its version check. open logs in, builds the screen and
 * clicks each view in TILES in turn. For each click it records the short class name of the started
 * activity, or the latest toast when nothing started, giving one string per tile index. The update
 * tests either add a versions record to the server store or keep the stored ones, then look for
 * the latest AlertDialog.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {
    /**
     * Order matters: open returns results by index, and the expected arrays line up with it. That
     * is twelve grid layouts followed by the two image views.
     */
    private static final int[] TILES = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5,
            R.id.layout_6, R.id.layout_7, R.id.layout_8, R.id.layout_9, R.id.layout_10, R.id.layout_11, R.id.layout_12,
            R.id.imageView, R.id.imageView2};

    private String[] open(String account) {
        loginAs(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining this first intent keeps it from being read as the first tile's result.
        shadowOf(main).getNextStartedActivity(); // the permission request
        String[] opened = new String[TILES.length];
        for (int i = 0; i < TILES.length; i++) {
            click(main.findViewById(TILES[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            // getShortClassName gives ".activity.DangerManageActivity", and removing ".activity."
            // leaves "DangerManageActivity". A null intent means the click was refused, so the
            // toast text is recorded instead.
            opened[i] = next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent().getShortClassName()
                    .replace(".activity.", "");
        }
        return opened;
    }

    @Test
    public void eachTileOpensItsScreenByIdentityAndJob() {
        String[] bureau = {"DangerManageActivity", "AccidentRecordActivity", "SpecialInspectionActivity",
                "DailyCheckActivity", "TakePicturesActivity", "SafetySupervisionActivity", "DangerUploadActivity",
                "LocationSourceActivity", "StatisticalActivity", "DataDeliveryActivity", "MeetingAttendanceActivity",
                "SafetyEducationAllActivity", "MessageActivity", "SettingActivity"};
        assertEquals(String.join(",", bureau), String.join(",", open("jy_staff")));

        // For nz_guard only indices 1 to 5 are checked: three open school-side screens, and
        // indices 4 and 5 produce refusal toasts instead of screens.
        String[] guard = open("nz_guard");
        assertEquals("AccidentUploadActivity", guard[1]);
        assertEquals("SpecialInspectionSchoolActivity", guard[2]);
        assertEquals("SafetyPatrolSchoolActivity", guard[3]);
        assertEquals("非教育局账号！", guard[4]);
        assertEquals("无权限访问！", guard[5]);
    }

    @Test
    public void aNewerVersionAsksForAForcedUpdate() throws Exception {
        // After this record with version_code "2" is added, the dialog must not be cancelable. Its
        // message is app_name and changelog joined by a newline.
        server.store().add("versions", "id", new JSONObject().fluentPut("version_name", "2.0").fluentPut("version_code", "2")
                .fluentPut("app_name", "校园安全").fluentPut("app_url", "http://login.sample-host.example/uploads/app.apk")
                .fluentPut("changelog", "修复问题"));
        loginAs("nz_safety");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("校园安全\n修复问题", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void theSeededVersionAsksNothing() throws Exception {
        loginAs("nz_safety");
        Robolectric.buildActivity(MainActivity.class).setup();
        // There is no positive event to wait for, so a fixed sleep and a condition that is already
        // true give pending work a chance to run before checking that no dialog appeared.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
