/*
 * Opens the monthly statistics of the seeded safety officer (pid 7 at school 101) for today's
 * date. It then checks the header, the thirteen groups, and that the done group's per-day numbers
 * add up to its total. A click on a later group is expected to start the card list with this
 * person's pid and tag "1".
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.RecordModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordStatisticalsActivityTest extends AppTestCase {

    @Test
    public void aSafetyOfficerSeesTheirOwnMonth() throws Exception {
        loginAs("nz_guard");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordStatisticalsActivity.class)
                .putExtra("pid", "7").putExtra("name", "吴安全员").putExtra("job", "安全员")
                .putExtra("avatar", "").putExtra("accountId", "101").putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        final RecordStatisticalsActivity a = Robolectric.buildActivity(RecordStatisticalsActivity.class, i).setup().get();
        assertEquals("吴安全员", ((TextView) a.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("吴安全员", ((TextView) a.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("安全员", ((TextView) a.findViewById(R.id.tv_item_content)).getText().toString());

        final ExpandableListView list = (ExpandableListView) a.findViewById(R.id.expandableListView);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // Group 0 is the pending group and group 1 the done group.
        assertEquals(13, list.getExpandableListAdapter().getGroupCount());
        assertEquals("待巡查", ((RecordModel) list.getExpandableListAdapter().getGroup(0)).getTitle());
        // today's corridor patrol is theirs, so the month has at least one done patrol
        RecordModel done = (RecordModel) list.getExpandableListAdapter().getGroup(1);
        assertEquals("已巡查", done.getTitle());
        int perDay = 0;
        // Each child holds one day's count as a string. For example, children of 1 and 2 must give
        // a group count of "3".
        for (RecordModel.ChildData d : done.getChildData()) perDay += Integer.parseInt(d.getNum());
        assertEquals(done.getCountGroup(), String.valueOf(perDay));
        assertTrue(perDay >= 1);

        // With the groups collapsed, flat position 3 is the fourth group. Clicking it starts the
        // card list for this person with tag "1".
        list.performItemClick(null, 3, 0);
        Intent cards = shadowOf(a).getNextStartedActivity();
        assertEquals(PatrolCardActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("7", cards.getStringExtra("pid"));
        assertEquals("1", cards.getStringExtra("tag"));
    }
}
