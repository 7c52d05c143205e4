/*
 * Checks the school-side home screen for special inspections under two roles. The tab labels carry
 * per-status counts, and each row's tv_4 text names the next step for that record. Each test waits
 * for the pull-to-refresh header to show its success text before switching to the unchecked tab,
 * so the list has settled first.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SpecialInspectionSchoolActivityTest extends AppTestCase {

    @Test
    public void uncheckedTabShowsEachTasksNextStep() throws Exception {
        loginAs("nz_safety");
        final SpecialInspectionSchoolActivity home = Robolectric.setupActivity(SpecialInspectionSchoolActivity.class);
        waitFor(() -> "未检查(2)".equals(home.rb_2.getText().toString()));
        assertEquals("已检查(0)", home.rb_1.getText().toString());
        waitFor(() -> "刷新成功".equals(text(home.layout, R.id.refresh_head_text)));
        home.rb_2.performClick();
        waitFor(() -> home.data.size() == 2);
        assertEquals("立即分派", ((TextView) home.adapter.getView(0, null, home.listView).findViewById(R.id.tv_4)).getText().toString());
        assertEquals("处理中", ((TextView) home.adapter.getView(1, null, home.listView).findViewById(R.id.tv_4)).getText().toString());

        home.listView.performItemClick(null, 0, 0);
        // Rows open the detail with startActivityForResult, so the intent is taken from the
        // for-result queue rather than from getNextStartedActivity.
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("1", next.getStringExtra("special_task_id"));
        // Stage 0 is the assign stage, which matches the 立即分派 label on this row.
        assertEquals("0", next.getStringExtra("tag"));
    }

    @Test
    public void guardSeesOnlyTheTaskAssignedToHim() throws Exception {
        loginAs("nz_guard");
        final SpecialInspectionSchoolActivity home = Robolectric.setupActivity(SpecialInspectionSchoolActivity.class);
        waitFor(() -> "刷新成功".equals(text(home.layout, R.id.refresh_head_text)) && "未检查(1)".equals(home.rb_2.getText().toString()));
        home.rb_2.performClick();
        waitFor(() -> home.data.size() == 1);
        assertEquals("未检查(1)", home.rb_2.getText().toString());
        // The guard's only row is task 2, while the safety officer's list in the other test holds
        // two tasks.
        assertEquals("2", home.data.get(0).getSpecial_task_id());
        assertEquals("立即处理", ((TextView) home.adapter.getView(0, null, home.listView).findViewById(R.id.tv_4)).getText().toString());
    }
}
