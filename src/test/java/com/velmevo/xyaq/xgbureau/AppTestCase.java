package com.velmevo.xyaq.xgbureau;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free loopback port for each test and points the JVM's HTTP
 * proxy at it, so the app's own host names reach it; saves a login as LoginActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which port() reads back.
        server = BackendServer.start(0);
        // Plain http requests made through the JVM go to this proxy whatever host name they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        AppShareData.clear();
    }

    @After
    public void stopServer() {
        // runs what is still posted, such as ButterKnife re-enabling clicks, before the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Idling before stopping delivers what is still posted while the server can answer.
        server.stop();
    }

    /** Saves the preferences LoginActivity saves after a successful login of this seeded user. */
    protected JSONObject loginAs(String loginName) {
        JSONObject u = server.store().user(loginName);
        PrefsHelper p = PrefsHelper.getPrefsHelper();
        p.savePref("xg_IPhost", "http://login.sample-host.example");
        p.savePref("login_name", u.getString("LoginName"));
        p.savePref("login_pwd", u.getString("password"));
        p.savePref("user_id", u.getString("PID"));
        p.savePref("user_name", u.getString("UserName"));
        p.savePref("phone", u.getString("iphone"));
        p.savePref("AccountName", u.getString("AccountName"));
        p.savePref("AccountId", u.getString("AccountID"));
        p.savePref("identity_type", u.getString("type"));
        p.savePref("jobid", u.getString("job"));
        AppShareData.clear();
        return u;
    }

    /** Idles the main looper until the condition holds (xUtils answers there). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds with 20 ms sleeps give the 10 s in the failure message, plus the time spent
        // idling.
        for (int i = 0; i < 500; i++) {
            // Idling first runs what is already posted to the main looper, where xUtils answers
            // arrive.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** Waits for a toast with this text. */
    protected void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a matching toast followed by another one
                // will not count.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The text of the TextView with this id inside v (a list row, a screen's view). */
    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Sets the year on the open date picker (TimeSelector) and confirms it. */
    protected static void pickYear(int year) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.time_selector_year)).setValue(year);
        // The OK handler clamps to the selector's range, so a year outside it gives the nearest
        // bound.
        picker.findViewById(R.id.time_selector_ok).performClick();
    }

    /** Clicks and runs what the click posted (ButterKnife re-enables clicks through the looper). */
    protected static void click(View v) {
        v.performClick();
        // Idling runs what the click posted to the main looper, so its effects are visible on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
