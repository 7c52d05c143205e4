/*
 * Checks the settings screen for the head login. The header shows the job, each row starts its
 * screen, and logging out through the confirm dialog returns to login and clears the stored login
 * name.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestCase {

    @Test
    public void rowsOpenTheirScreensAndLogoutReturnsToLogin() {
        loginAs("nz_head");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("校长", ((TextView) setting.findViewById(R.id.civ_heads)).getText().toString());
        // rows and screens are parallel arrays: the i-th row must start the i-th screen. A row
        // added to one array needs its screen at the same index in the other.
        int[] rows = {R.id.layout_setting_1, R.id.layout_setting_2, R.id.layout_setting_3, R.id.layout_setting_4,
                R.id.layout_setting_5, R.id.layout_setting_7};
        Class<?>[] screens = {MyDataActivity.class, AccountActivity.class, NoticeActivity.class, PaletteActivity.class,
                FeedBackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // click comes from the test base. Each started intent is taken off the queue, so the
            // next check sees only the next one.
            click(setting.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }

        setting.findViewById(R.id.btn_submit).performClick();
        // The logout button opens an alert dialog, and its positive button confirms the logout.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The login_name preference reads back empty after the logout.
        assertEquals("", PrefsHelper.getPrefsHelper().getPref("login_name", ""));
    }
}
