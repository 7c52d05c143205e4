/*
 * Tests scanning a patrol point's QR code and recording a patrol there. The helper scan grants the
 * camera permission and builds the capture screen. It fires the preview surface callbacks by hand,
 * paints a QR code into an NV21 preview frame, and hands that frame to the camera's preview
 * callback. Once the screen finishes, it returns the intent the screen started, or null. The first
 * test seeds a point for the login's school, sets a last known GPS fix, patrols the point once,
 * and checks the stored record, the day's count and a second scan. The second test scans a point
 * of another school.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.barcodescan.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


import static com.velmevo.xyaq.xgbureau.activity.PatrolRecordNewActivityTest.daysAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SafetyPatrolActivityTest extends AppTestCase {

    /** Scans a QR code holding text with the capture screen and gives the screen it starts, or null. */
    private Intent scan(String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = (SurfaceView) a.findViewById(R.id.preview_view);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake surface holder does not fire its callbacks by itself, so surfaceCreated is
        // called by hand before the camera field is read.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(holder);
        Camera camera = ReflectionHelpers.getField(a, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is a square whose side equals the preview height, so it fits the frame's
        // rows.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 holds width×height luma bytes followed by interleaved chroma at half resolution on
        // each axis, so the buffer is 3/2 of the pixel count. For example, a 640×480 preview gives
        // 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Filling with 128 leaves the chroma neutral, so the frame is grey-scale. The loop below
        // then overwrites only the luma bytes.
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            // Dark QR modules become luma 0, and every other pixel, including the columns right of
            // the square, becomes 255, giving black on white.
            for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = x < qr.getWidth() && qr.get(x, y) ? 0 : (byte) 255;
        }
        // Delivering the frame starts decoding. The screen finishes after an accepted scan and
        // after a refused one, as both tests show.
        shadowOf(camera).invokePreviewCallback(nv21);
        waitFor(a::isFinishing);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void aScannedPointIsPatrolledOnceAndCountsAsDone() throws Exception {
        loginAs("nz_safety");
        // The point is open all day from today, belongs to account 101 and has two items. Its task
        // id 20 is the text the QR code holds.
        JSONObject point = JSON.parseObject("{\"task_id\":\"20\",\"account_id\":\"101\",\"task_title\":\"图书馆\",\"cycle\":\"1\","
                + "\"start_time\":\"00:00\",\"end_time\":\"23:59\",\"pid\":\"6\",\"start_date\":\"" + daysAgo(0) + "\","
                + "\"items\":[{\"item_id\":\"30\",\"name\":\"书架稳固\"},{\"item_id\":\"31\",\"name\":\"灭火器在位\"}]}");
        server.store().list("patrol_tasks").add(point);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix carries the current time, and its latitude 23.02 later appears in the stored
        // record.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.02);
        here.setLongitude(113.12);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Intent i = scan("20");
        assertEquals(SafetyPatrolActivity.class.getName(), i.getComponent().getClassName());
        // Type "1" opens the point for patrolling. After the patrol, a scan gives type "0" and the
        // submit button is hidden.
        assertEquals("1", i.getStringExtra("type"));
        final SafetyPatrolActivity a = Robolectric.buildActivity(SafetyPatrolActivity.class, i).setup().get();
        assertEquals("图书馆", ((android.widget.TextView) a.findViewById(R.id.safe_address)).getText().toString());
        assertEquals(2, a.data.size());
        assertEquals("灭火器在位", a.data.get(1).getPatrolTitle());

        // populateItems creates the list rows, so the second row's checkbox exists to be clicked.
        shadowOf(a.listView).populateItems();
        ((CheckBox) a.listView.getChildAt(1).findViewById(R.id.cb_content)).performClick();
        a.ed_remark.setText("二楼书架已加固");
        a.btnSubmit.performClick();
        waitFor(a::isFinishing);
        // The stored record carries the patrolling pid 6, the item id string "30", the remark and
        // the latitude of the fix.
        JSONObject rec = server.store().where("patrol_records", o -> "20".equals(o.getString("task_id"))).get(0);
        assertEquals("6", rec.getString("pid"));
        assertEquals("30", rec.getString("itemids_arr"));
        assertEquals("二楼书架已加固", rec.getString("remark"));
        assertEquals("23.02", rec.getString("latitude"));

        // done for today: the patrol screens count it, and a second scan only shows the point
        final SafetyPatrolSchoolActivity s = Robolectric.buildActivity(SafetyPatrolSchoolActivity.class).setup().get();
        // The school screen's done counter reaches 2: the seeded corridor patrol plus this one.
        waitFor(() -> s.tv_2.getText().toString().equals("2"));
        i = scan("20");
        assertEquals("0", i.getStringExtra("type"));
        SafetyPatrolActivity view = Robolectric.buildActivity(SafetyPatrolActivity.class, i).setup().get();
        assertEquals(View.GONE, view.btnSubmit.getVisibility());
        // a problem found on the round is reported as a danger
        view.findViewById(R.id.title_btn_right).performClick();
        assertEquals(DangerUploadActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherSchoolsPointIsRefused() throws Exception {
        loginAs("nz_safety");
        // Point 6 belongs to another school, so the capture screen finishes without starting
        // anything and shows a toast.
        assertNull(scan("6"));
        waitForToast("该巡查点不属于本校");
    }
}
