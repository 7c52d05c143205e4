/*
 * Checks the bureau's attendance statistics for jy_leader. Page 0 lists held meetings with counts
 * and a pie chart, page 1 lists coming meetings with sign-up counts, and tapping a row opens the
 * matching detail screen with its meeting_id. The test then writes a sign row straight into the
 * server store and reopens the sign-up detail to see it counted. The older single-list screen is
 * held to the same first row through assertHeld.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.velmevo.xyaq.xgbureau.activity.AttendanceRecordActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bureau's counts: the meeting two weeks ago expects 5 (2 signed, 1 late); the one in 10 minutes has 3 of 5 signed up. */
public class AttendanceStatisticsActivityTest extends AppTestCase {

    /**
     * Both tests call this, so the old and new screens must render the held meeting identically.
     */
    static void assertHeld(View row) {
        assertEquals("秋季开学安全检查布置会", text(row, R.id.tv_title));
        // The 5 expected people split as 2 signed + 1 late + 2 absent.
        assertEquals("应到：5人", text(row, R.id.tv_1));
        assertEquals("迟到：1人", text(row, R.id.tv_2));
        assertEquals("未到：2人", text(row, R.id.tv_3));
        assertEquals("签到：2人", text(row, R.id.tv_4));
        List<Entry> slices = ((PieChart) row.findViewById(R.id.pieChart)).getData().getDataSetByIndex(0).getYVals();
        // The two slices of 2 and the slice of 1 are matched by position only, not by label, so
        // reordering the data set breaks these checks.
        assertEquals(2f, slices.get(0).getVal(), 0f);
        assertEquals(2f, slices.get(1).getVal(), 0f);
        assertEquals(1f, slices.get(2).getVal(), 0f);
    }

    @Test
    public void countsHeldMeetingsAndSignUpsOfComingOnes() throws Exception {
        loginAs("jy_leader");
        AttendanceStatisticsActivity a = Robolectric.buildActivity(AttendanceStatisticsActivity.class).setup().get();
        final ListView held = list(a.getFragmentForPage(0)), coming = list(a.getFragmentForPage(1));
        waitFor(() -> held.getAdapter().getCount() == 2 && coming.getAdapter().getCount() == 2);
        View row = held.getAdapter().getView(0, null, held);
        assertHeld(row);
        View next = coming.getAdapter().getView(0, null, coming);
        assertEquals("全区校园安全工作例会", text(next, R.id.tv_1));
        // 2 not signed up + 3 signed up gives the same 5 invitees.
        assertEquals("未报名：2人", text(next, R.id.tv_2));
        assertEquals("已报名：3人", text(next, R.id.tv_4));

        held.performItemClick(row, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(AttendStatisticsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("meeting_id"));
        coming.performItemClick(next, 0, 0);
        // The first coming meeting has id 1, which is the meeting the sign row added below points
        // at.
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("meeting_id"));

        // 吴安全员 signs in early: counted as signed up
        server.store().add("meeting_signs", "id", new JSONObject().fluentPut("meeting_id", "1").fluentPut("pid", "7").fluentPut("type", "1"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AttendStatisticsDetailNewActivity.class).putExtra("meeting_id", "1");
        ListView people = (ListView) Robolectric.buildActivity(AttendStatisticsDetailNewActivity.class, i).setup().get().findViewById(R.id.base_listview);
        waitFor(() -> people.getAdapter().getCount() > 0);
        // The 3 earlier sign-ups plus the row just added give 4.
        assertEquals("已报名4人", text(people.getAdapter().getView(0, null, people), R.id.tv_title));
    }

    @Test
    public void oldScreenShowsTheSameCounts() throws Exception {
        loginAs("jy_leader");
        AttendanceStatisticsActivityOld a = Robolectric.buildActivity(AttendanceStatisticsActivityOld.class).setup().get();
        final ListView held = (ListView) a.findViewById(R.id.base_listview);
        waitFor(() -> held.getAdapter().getCount() == 2);
        assertHeld(held.getAdapter().getView(0, null, held));
    }
}
