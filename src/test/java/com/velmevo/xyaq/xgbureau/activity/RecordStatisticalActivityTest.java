/*
 * Covers the statistics screen for one school as seen from a leader login. The day tab ranks the
 * school's users by patrol count and opens a person's statistics. The month tab groups the records
 * and opens a make-up list. The helper open passes tag "1" with the school's id and name. The
 * second test uses a school with no patrol records to check the toast and the zero counters.
 * Screens started by clicks are taken from the shadow's started-intent queue and, where needed,
 * built from that intent.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.RecordModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordStatisticalActivityTest extends AppTestCase {

    private RecordStatisticalActivity open(String accountId, String accountName) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordStatisticalActivity.class)
                .putExtra("tag", "1").putExtra("accountId", accountId).putExtra("accountName", accountName);
        return Robolectric.buildActivity(RecordStatisticalActivity.class, i).setup().get();
    }

    @Test
    public void daysRankingAndMonthsGroupsOfASchool() throws Exception {
        loginAs("jy_leader");
        final RecordStatisticalActivity a = open("101", "南庄镇中心小学");
        assertEquals("南庄镇中心小学", ((TextView) a.findViewById(R.id.title_txt)).getText().toString());

        // today: the seeded corridor patrol of 吴安全员 ranks first among the school's three users
        final ListView rank = (ListView) a.findViewById(R.id.base_listview);
        // The ranking loads asynchronously, so the test polls until the adapter is set and holds
        // one row per user of school 101.
        waitFor(() -> rank.getAdapter() != null && rank.getAdapter().getCount() == 3);
        // The first row is built straight from the adapter, so its text views can be read without
        // a layout pass.
        View first = rank.getAdapter().getView(0, null, rank);
        assertEquals("吴安全员", text(first, R.id.tv_item_title));
        assertEquals("1次", text(first, R.id.tv_count));
        assertEquals("安全员", text(first, R.id.tv_item_content));
        // Clicking a ranked user starts the per-person statistics with that user's pid, here 7,
        // and the built screen shows the same name.
        rank.performItemClick(first, 0, 0);
        Intent person = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordStatisticalsActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("7", person.getStringExtra("pid"));
        RecordStatisticalsActivity p = Robolectric.buildActivity(RecordStatisticalsActivity.class, person).setup().get();
        assertEquals("吴安全员", text(p.findViewById(android.R.id.content), R.id.tv_item_title));

        // The month tab loads another fragment, whose expandable list is polled until its adapter
        // is set.
        a.findViewById(R.id.rb_month).performClick();
        waitFor(() -> {
            ExpandableListView l = (ExpandableListView) a.findViewById(R.id.expandableListView);
            return l != null && l.getExpandableListAdapter() != null;
        });
        ExpandableListView month = (ExpandableListView) a.findViewById(R.id.expandableListView);
        // The month view has nine groups. Group 0 is the done group and counts at least today's
        // seeded patrol.
        assertEquals(9, month.getExpandableListAdapter().getGroupCount());
        RecordModel done = (RecordModel) month.getExpandableListAdapter().getGroup(0);
        assertEquals("已巡查", done.getTitle());
        assertTrue(Integer.parseInt(done.getCountGroup()) >= 1);
        // Fragment index 1 is the month page, and its count line starts with the participant
        // label.
        View monthPage = a.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(text(monthPage, R.id.tv_count).startsWith("参与人数"));

        // the made-up group opens the school's make-up list
        month.performItemClick(null, 2, 0);
        Intent cards = shadowOf(a).getNextStartedActivity();
        assertEquals(PatrolCardActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("2", cards.getStringExtra("tag"));
        assertEquals("101", cards.getStringExtra("accountId"));
    }

    @Test
    public void aSchoolWithNoPatrolRecordsShowsZeros() throws Exception {
        loginAs("jy_leader");
        RecordStatisticalActivity a = open("104", "祖庙中心幼儿园");
        // School 104 has no records, so a toast reports it and both counters inside fl_content
        // read 0.
        waitForToast("无统计数据");
        assertEquals("0", text(a.findViewById(R.id.fl_content), R.id.tv_count_inspect));
        assertEquals("0", text(a.findViewById(R.id.fl_content), R.id.tv_count_off));
    }
}
