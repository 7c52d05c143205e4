/*
 * Checks the attendance record screens for nz_guard. The tabbed screen shows meeting notices on
 * page 0 and the user's own records on page 1, and the newer single-list screen shows the same two
 * records. Both fragments' lists are waited on before any tab change, so switching the radio
 * button only has to move the pager. Tapping a record then opens the web screen with that
 * meeting's view link.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** nz_guard: invited to the four seeded meetings, signed late to the one two weeks ago, missed the older one. */
public class AttendanceRecordActivityTest extends AppTestCase {

    /**
     * This helper is shared with AttendanceStatisticsActivityTest. It needs the fragment's view to
     * exist, so it can only be called after the activity is set up.
     */
    static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.base_listview);
    }

    @Test
    public void listsMeetingNoticesAndTheUsersRecords() throws Exception {
        loginAs("nz_guard");
        AttendanceRecordActivity a = Robolectric.buildActivity(AttendanceRecordActivity.class).setup().get();
        // Both pages are fetched by index before any tab is switched; the records list fills even
        // while page 0 is showing.
        final ListView notices = list(a.getFragmentForPage(0)), records = list(a.getFragmentForPage(1));
        waitFor(() -> notices.getAdapter().getCount() == 4 && records.getAdapter().getCount() == 2);
        View first = notices.getAdapter().getView(0, null, notices);
        assertEquals("消防演练观摩会", text(first, R.id.tv_title));
        // The first notice is still to come; row 2 was attended and row 3 was missed, matching the
        // late and missed meetings in the class comment.
        assertEquals("待参与", text(first, R.id.tv_status));
        assertEquals("已参与", text(notices.getAdapter().getView(2, null, notices), R.id.tv_status));
        assertEquals("未参与", text(notices.getAdapter().getView(3, null, notices), R.id.tv_status));

        ((RadioButton) a.findViewById(R.id.rb2)).setChecked(true);
        // Checking the second radio button must move the pager to page 1. The records list was
        // already loaded, so its rows can be read at once.
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        View late = records.getAdapter().getView(0, null, records);
        assertEquals("秋季开学安全检查布置会", text(late, R.id.tv_content));
        assertEquals("会议迟到", text(late, R.id.tv_state));
        assertEquals("会议过期", text(records.getAdapter().getView(1, null, records), R.id.tv_state));
        records.performItemClick(late, 0, 0);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the link is compared, so the check does not depend on the server's base
        // address; meeting 2 is the one attended late.
        assertTrue(web.getStringExtra("link").endsWith("/api/meeting/view?meeting_id=2"));
    }

    @Test
    public void newRecordScreenListsTheSameRecords() throws Exception {
        loginAs("nz_guard");
        AttendanceRecordActivityNew a = Robolectric.buildActivity(AttendanceRecordActivityNew.class).setup().get();
        final ListView records = (ListView) a.findViewById(R.id.base_listview);
        waitFor(() -> records.getAdapter().getCount() == 2);
        assertEquals("会议迟到", text(records.getAdapter().getView(0, null, records), R.id.tv_state));
        assertEquals("会议过期", text(records.getAdapter().getView(1, null, records), R.id.tv_state));
    }
}
