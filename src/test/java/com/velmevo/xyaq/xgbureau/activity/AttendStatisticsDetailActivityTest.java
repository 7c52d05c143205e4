/*
 * Opens the per-meeting breakdown screens as the bureau login and reads their grouped rows. Each
 * list row is one group, with a count in tv_title and its people as children of layout_item, and
 * each person is a row of three text cells. open waits for the async load before handing back the
 * list. person and cell flatten one person into a single string so that a single assertion covers
 * the whole row.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** One meeting's people by group: signed / late / absent, or signed up / not. */
public class AttendStatisticsDetailActivityTest extends AppTestCase {

    private ListView open(Class<? extends Activity> screen, String meetingId) throws Exception {
        loginAs("jy_leader");
        // The screen takes the meeting to show from the meeting_id extra; here meeting 2 is one
        // already held and meeting 4 one still coming.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("meeting_id", meetingId);
        final ListView l = (ListView) Robolectric.buildActivity(screen, i).setup().get().findViewById(R.id.base_listview);
        // Rows only appear after the load completes, so the adapter count is waited on before the
        // list is returned.
        waitFor(() -> l.getAdapter().getCount() > 0);
        return l;
    }

    /** The person row j of a group: account, name, job. */
    private static String person(View group, int j) {
        // j indexes the person views nested inside one group, not adapter positions.
        ViewGroup row = (ViewGroup) ((ViewGroup) group.findViewById(R.id.layout_item)).getChildAt(j);
        // The three cells are joined with slashes, giving school/name/job, so one string compares
        // a whole person.
        return cell(row, 0) + "/" + cell(row, 1) + "/" + cell(row, 2);
    }

    private static String cell(ViewGroup row, int k) {
        return ((TextView) row.getChildAt(k)).getText().toString();
    }

    @Test
    public void heldMeetingGroupsItsPeopleBySignIn() throws Exception {
        ListView l = open(AttendStatisticsDetailActivity.class, "2");
        // There are three groups in a fixed order. Their counts, 2 signed + 1 late + 2 absent, add
        // up to the 5 expected in AttendanceStatisticsActivityTest.
        assertEquals(3, l.getAdapter().getCount());
        View signed = l.getAdapter().getView(0, null, l);
        assertEquals("成功签到2人", text(signed, R.id.tv_title));
        assertEquals("南庄镇中心小学/周主任/安全主任", person(signed, 0));
        View late = l.getAdapter().getView(1, null, l);
        assertEquals("迟到1人", text(late, R.id.tv_title));
        assertEquals("南庄镇中心小学/吴安全员/安全员", person(late, 0));
        assertEquals("未到2人", text(l.getAdapter().getView(2, null, l), R.id.tv_title));
    }

    @Test
    public void comingMeetingGroupsItsPeopleBySignUp() throws Exception {
        ListView l = open(AttendStatisticsDetailNewActivity.class, "4");
        assertEquals(2, l.getAdapter().getCount());
        View yes = l.getAdapter().getView(0, null, l);
        assertEquals("已报名1人", text(yes, R.id.tv_title));
        assertEquals("南庄镇中心小学/周主任/安全主任", person(yes, 0));
        // 1 signed up plus 4 not signed up gives the same five invitees.
        assertEquals("未报名4人", text(l.getAdapter().getView(1, null, l), R.id.tv_title));
    }
}
