/*
 * Follows a bureau account from the special-task list to one task's item breakdown and then to the
 * schools that failed one item. Each hop clicks a row, takes the intent that click started and
 * builds the next activity from it, then waits for that screen's data list before asserting.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SpecialInspectionActivityTest extends AppTestCase {

    @Test
    public void failedItemLeadsToItsSchools() throws Exception {
        loginAs("jy_chief");
        final SpecialInspectionActivity list = Robolectric.setupActivity(SpecialInspectionActivity.class);
        waitFor(() -> list.data.size() == 2);
        // newest first: the fire task (schools 101-103) is second; 102 and 103 are audited
        View row = list.adapter.getView(1, null, list.base_listview);
        assertEquals("已检查：2所", ((TextView) row.findViewById(R.id.tv_3)).getText().toString());
        assertEquals("未检查：1所", ((TextView) row.findViewById(R.id.tv_4)).getText().toString());
        row.findViewById(R.id.layout_all).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The task's school ids reach the item screen as one comma-joined string.
        assertEquals("101,102,103", next.getStringExtra("school_num"));

        final SpecialDetailActivity items = Robolectric.buildActivity(SpecialDetailActivity.class, next).setup().get();
        waitFor(() -> items.data.size() == 3);
        View item = items.adapter.getView(1, null, items.base_listview);
        // The full-width space between the two counts is part of the expected text.
        assertEquals("符合：1所　不符合：1所", ((TextView) item.findViewById(R.id.tv_1)).getText().toString());
        // Clicks the second item, the one with a single failing school, so the next screen lists
        // only that school.
        items.base_listview.performItemClick(null, 1, 1);

        final SpecialCheckActivity schools = Robolectric.buildActivity(SpecialCheckActivity.class,
                shadowOf(items).getNextStartedActivity()).setup().get();
        waitFor(() -> schools.data.size() == 1);
        assertEquals("灭火器在有效期内", schools.tv_title.getText().toString());
        assertEquals("张槎中学", schools.data.get(0).getAccountName());
        assertEquals("张槎街道", schools.data.get(0).getArea_name());
    }
}
