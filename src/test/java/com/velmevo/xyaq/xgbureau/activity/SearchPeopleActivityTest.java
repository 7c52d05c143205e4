/*
 * Reaches the people search through the statistics screen. As a leader on school 101's month tab,
 * clicking the participant count starts the search, and the test builds it from that intent. It
 * searches by a single character and opens the one match's personal statistics, checking that
 * month's done group. Finally, a name nobody has must leave an empty list and show the empty view.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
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

public class SearchPeopleActivityTest extends AppTestCase {

    @Test
    public void theMonthsPeopleAreSearchedByName() throws Exception {
        loginAs("jy_leader");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordStatisticalActivity.class)
                .putExtra("tag", "1").putExtra("accountId", "101").putExtra("accountName", "南庄镇中心小学");
        final RecordStatisticalActivity stat = Robolectric.buildActivity(RecordStatisticalActivity.class, i).setup().get();
        stat.findViewById(R.id.rb_month).performClick();
        waitFor(() -> {
            ExpandableListView l = (ExpandableListView) stat.findViewById(R.id.expandableListView);
            return l != null && l.getExpandableListAdapter() != null;
        });
        // Fragment 1 is the month page, and its tv_count line starts the people search.
        stat.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_count).performClick();
        Intent people = shadowOf(stat).getNextStartedActivity();
        assertEquals(SearchPeopleActivity.class.getName(), people.getComponent().getClassName());

        SearchPeopleActivity a = Robolectric.buildActivity(SearchPeopleActivity.class, people).setup().get();
        a.ed_search.setText("吴");
        a.ed_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action filters at once, so the count is checked without polling.
        assertEquals(1, a.base_listview.getAdapter().getCount());
        // The row comes from the activity's own adapter, so the title text can be read.
        View row = a.adapter.getView(0, null, a.base_listview);
        assertEquals("吴安全员", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());

        // The click passes the person's pid and name, and the school's account id, on to the
        // personal statistics screen.
        a.base_listview.performItemClick(row, 0, 0);
        Intent person = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordStatisticalsActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("7", person.getStringExtra("pid"));
        assertEquals("吴安全员", person.getStringExtra("name"));
        assertEquals("101", person.getStringExtra("accountId"));
        RecordStatisticalsActivity p = Robolectric.buildActivity(RecordStatisticalsActivity.class, person).setup().get();
        final ExpandableListView mine = (ExpandableListView) p.findViewById(R.id.expandableListView);
        // Group 1 of the personal month list is the done group, which holds today's seeded patrol.
        waitFor(() -> mine.getExpandableListAdapter() != null);
        RecordModel done = (RecordModel) mine.getExpandableListAdapter().getGroup(1);
        assertEquals("已巡查", done.getTitle());
        assertTrue(Integer.parseInt(done.getCountGroup()) >= 1);

        // Searching again in the same activity shows that a new search replaces the earlier
        // result.
        a.ed_search.setText("不存在的人");
        a.ed_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, a.base_listview.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }
}
