/*
 * Checks how the bureau login picks a school for daily-check statistics. The main list groups
 * schools by area, and tapping a school cell opens RecordStatisticalActivity for that school. The
 * tv_6 cell opens CheckSchoolActivity, whose search narrows the list before a pick opens the same
 * statistics screen.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DailyCheckActivityTest extends AppTestCase {

    @Test
    public void bureauPicksASchoolByAreaOrBySearch() throws Exception {
        loginAs("jy_leader");
        final DailyCheckActivity a = Robolectric.setupActivity(DailyCheckActivity.class);
        waitFor(() -> a.data.size() == 4);
        // The row is located by area name because the order of the four areas is not asserted; if
        // the area were missing, row would stay -1 and getView would fail.
        int row = -1;
        for (int i = 0; i < a.data.size(); i++) {
            if ("南庄镇".equals(a.data.get(i).getName())) row = i;
        }
        View v = a.adapter.getView(row, null, a.base_listview);
        // tv_1 and tv_2 show an area's first two schools.
        assertEquals("南庄镇中心小学", ((TextView) v.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("罗格小学", ((TextView) v.findViewById(R.id.tv_2)).getText().toString());

        v.findViewById(R.id.tv_2).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordStatisticalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("105", open.getStringExtra("accountId"));
        // A tap from the area list passes tag 1, and 105 is the id of the school in tv_2.
        assertEquals("1", open.getStringExtra("tag"));

        v.findViewById(R.id.tv_6).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        CheckSchoolActivity c = Robolectric.buildActivity(CheckSchoolActivity.class, more).setup().get();
        // The area holds two schools before any search.
        assertEquals(2, c.base_listview.getAdapter().getCount());
        c.ed_search.setText("罗格");
        // Calling onEditorAction with the search action runs the same filter as the keyboard's
        // search key.
        c.ed_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, c.base_listview.getAdapter().getCount());
        c.base_listview.performItemClick(c.adapter.getView(0, null, c.base_listview), 0, 0);
        Intent picked = shadowOf(c).getNextStartedActivity();
        assertEquals(RecordStatisticalActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals("罗格小学", picked.getStringExtra("accountName"));
        // The searched pick carries the same id, 105, as the direct tap, so both routes reach the
        // same school.
        assertEquals("105", picked.getStringExtra("accountId"));
    }
}
