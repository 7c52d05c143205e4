/*
 * Drives LoginActivity against the test server in two ways: credentials stored in PrefsHelper
 * before the screen is built, and credentials typed into the fields. Success is judged by the next
 * started activity and the profile values written back to PrefsHelper. Refusal is judged by the
 * latest toast and by no activity being started.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.widget.EditText;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void savedCredentialsLogInAndSaveTheProfile() throws Exception {
        // Both values must be saved before the activity is built, so setup() finds stored
        // credentials. peekNextStartedActivity only looks at the intent and leaves it in place, so
        // getNextStartedActivity below still finds it.
        PrefsHelper.getPrefsHelper().savePref("login_name", "jy_chief");
        PrefsHelper.getPrefsHelper().savePref("login_pwd", "123456");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", PrefsHelper.getPrefsHelper().getPref("identity_type"));
        assertEquals("2", PrefsHelper.getPrefsHelper().getPref("jobid"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the refusal toast is read at once, with no wait.
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.tv_null_login), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_user)).setText("nz_safety");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("654321");
        login.findViewById(R.id.login).performClick();
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
