/*
 * Opens PatrolCardActivity with a pid, a tag, school account "101" and a date three days back,
 * waits for loadingView to hide, then checks the list. For nz_safety, one make-up row leads to
 * RecordDetailActivity with flow_id "9", which shows the remark and hides the submit button. For
 * nz_guard the list is empty and emptyView shows.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.velmevo.xyaq.xgbureau.activity.PatrolRecordNewActivityTest.daysAgo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PatrolCardActivityTest extends AppTestCase {

    private PatrolCardActivity open(String pid, String tag) {
        // the seeded make-up is for the canteen patrol missed three days ago
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PatrolCardActivity.class)
                .putExtra("pid", pid).putExtra("date", daysAgo(3)).putExtra("tag", tag).putExtra("accountId", "101");
        return Robolectric.buildActivity(PatrolCardActivity.class, i).setup().get();
    }

    @Test
    public void theSchoolsMadeUpPatrolsOpenTheirDetail() throws Exception {
        loginAs("nz_safety");
        final PatrolCardActivity a = open("6", "2");
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        assertEquals(1, a.listView.getAdapter().getCount());
        // The row is built from a.adapter with a null convertView, which gives a new view for the
        // assertions and the click.
        View row = a.adapter.getView(0, null, a.listView);
        assertEquals("周主任", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("学生食堂", ((TextView) row.findViewById(R.id.address)).getText().toString());
        assertEquals("安全主任", ((TextView) row.findViewById(R.id.tv_item_content)).getText().toString());

        a.listView.performItemClick(row, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("flow_id"));

        // the detail shows the make-up reason and no make-up button
        final RecordDetailActivity d = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        // The detail counts as loaded once its data holds two entries.
        waitFor(() -> d.data.size() == 2);
        assertEquals(View.VISIBLE, d.linear_remark.getVisibility());
        assertEquals("当天外出参加消防培训，次日补录", d.tv_detail.getText().toString());
        assertEquals(View.GONE, d.btn_submit.getVisibility());
    }

    @Test
    public void aSafetyOfficerWithNoMakeUpsSeesAnEmptyList() throws Exception {
        loginAs("nz_guard");
        final PatrolCardActivity a = open("7", "1");
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        assertEquals(0, a.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }
}
