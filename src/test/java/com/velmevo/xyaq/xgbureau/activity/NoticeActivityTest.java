/*
 * Checks that NoticeActivity's three checkboxes start unticked and save "1" or "0" settings that
 * AppShareData reads back. After they are switched the device vibrates for 1000 ms, and a newly
 * opened screen ticks the boxes as saved.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Vibrator;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeActivityTest extends AppTestCase {

    /** What AppShareData reads from the saved settings. */
    private static String[] readBack() {
        // Clearing the three values first forces the getters to load from storage rather than
        // return what the screen set in memory.
        AppShareData.setOpen_news(null);
        AppShareData.setOpen_voice(null);
        AppShareData.setOpen_chatter(null);
        return new String[]{AppShareData.getOpen_news(), AppShareData.getOpen_voice(), AppShareData.getOpen_chatter()};
    }

    @Test
    public void switchesAreSavedAndReadBack() {
        NoticeActivity a = Robolectric.setupActivity(NoticeActivity.class);
        assertFalse(a.cb_content.isChecked());
        assertFalse(a.cb_content2.isChecked());
        assertFalse(a.cb_content3.isChecked());

        a.cb_content.performClick();
        a.cb_content2.performClick();
        a.cb_content3.performClick();
        // The order is news, voice and chatter, matching cb_content, cb_content2 and cb_content3.
        // Unticking the second box gives "1,0,1".
        assertEquals("1,1,1", String.join(",", readBack()));
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());

        a.cb_content2.performClick();
        assertEquals("1,0,1", String.join(",", readBack()));

        // opened again, the screen shows what was saved
        NoticeActivity again = Robolectric.setupActivity(NoticeActivity.class);
        assertTrue(again.cb_content.isChecked());
        assertFalse(again.cb_content2.isChecked());
        assertTrue(again.cb_content3.isChecked());
    }
}
