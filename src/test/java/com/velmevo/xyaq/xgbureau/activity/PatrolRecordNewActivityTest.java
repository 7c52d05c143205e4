/*
 * Covers the missed-patrol record screens. daysAgo and open have package access so other tests can
 * reuse them. The first test opens PatrolRecordNewActivity for a cursor and date, switches from
 * grouping by place to grouping by person, and opens PatrolRecordNewsActivity for one person. It
 * then follows the missed gate patrol to RecordDetailActivity and checks the extras passed along.
 * The second test uses a date with no patrol tasks and expects the empty view.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.PatrolRecordChildModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatrolRecordNewActivityTest extends AppTestCase {

    /**
     * Uses the default time zone and lets Calendar.add handle rollover. For example, n = 1 on the
     * first of a month gives the last day of the previous month, formatted as yyyy-MM-dd.
     */
    static String daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * "cursor" goes in as an int extra here, yet RecordDetailActivity later receives "cursor" as
     * the string "2".
     */
    static PatrolRecordNewActivity open(int cursor, String date) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PatrolRecordNewActivity.class)
                .putExtra("cursor", cursor).putExtra("date", date);
        return Robolectric.buildActivity(PatrolRecordNewActivity.class, i).setup().get();
    }

    private static List<String> titles(List<BaseItem> items) {
        List<String> out = new ArrayList<>();
        for (BaseItem b : items) out.add(b.getTitle());
        return out;
    }

    @Test
    public void yesterdaysMissedPatrolsByPlaceAndByPerson() throws Exception {
        loginAs("nz_safety");
        final PatrolRecordNewActivity a = open(2, daysAgo(1));
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        // the gate was not patrolled yesterday, the corridor was
        assertTrue(titles(a.data).contains("学校大门"));
        assertFalse(titles(a.data).contains("教学楼走廊"));

        // After switching to people, data holds person rows. A person's index in it is then used
        // as the click position.
        a.findViewById(R.id.rb_people).performClick();
        assertTrue(titles(a.data).contains("吴安全员"));
        int row = titles(a.data).indexOf("吴安全员");
        // The view is null and the id is 0, so this works only while the click handler reads just
        // the position.
        a.expListView.performItemClick(null, row, 0);
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(PatrolRecordNewsActivity.class.getName(), records.getComponent().getClassName());

        PatrolRecordNewsActivity news = Robolectric.buildActivity(PatrolRecordNewsActivity.class, records).setup().get();
        assertEquals("按人员统计", ((TextView) news.findViewById(R.id.title_txt)).getText().toString());
        int gate = -1;
        // Scans every row, so a repeated title leaves the last match. If none matches, gate stays
        // -1 and getView below fails.
        for (int i = 0; i < news.data.size(); i++) {
            if (((PatrolRecordChildModel) news.data.get(i)).getTitle().equals("学校大门")) gate = i;
        }
        View v = news.adapter.getView(gate, null, news.listView);
        assertEquals("未巡查(去补卡)", ((TextView) v.findViewById(R.id.tv_item_status)).getText().toString());
        assertEquals("16:30 - 17:30", ((TextView) v.findViewById(R.id.tv_item_content)).getText().toString());

        news.listView.performItemClick(v, gate, 0);
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The flow_id for a missed patrol is "t2_" followed by the day in yyyy-MM-dd form, here
        // yesterday.
        assertEquals("t2_" + daysAgo(1), detail.getStringExtra("flow_id"));
        assertEquals("2", detail.getStringExtra("is_valid"));
        assertEquals("2", detail.getStringExtra("cursor"));
    }

    @Test
    public void aDateBeforeAnyPatrolTaskHasNoRecords() throws Exception {
        loginAs("nz_safety");
        final PatrolRecordNewActivity a = open(1, "2016-03-01");
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        // The empty result is read from the adapter after loadingView has hidden, and emptyView
        // must then be shown.
        assertEquals(0, a.expListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }
}
