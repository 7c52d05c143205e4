/*
 * Opens one school's five statistics cards as a bureau leader, checks each card's figures and
 * which rows it hides, and then runs the call-the-head flow. The test first sets the status of the
 * task-2 special record to audited in the store, so the special-inspection card reads half done.
 * Calling goes through a confirm dialog and ends in an ACTION_DIAL intent, which opens the dialer
 * rather than placing the call.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StatisticalSchoolActivityTest extends AppTestCase {

    @Test
    public void aSchoolsCardsAndCallingItsHead() throws Exception {
        loginAs("jy_leader");
        // The store is changed before the activity is built, because the cards are loaded when the
        // activity is created.
        server.store().find("special_records", "special_task_id", "2").put("status", "3"); // 南庄's canteen inspection audited
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StatisticalSchoolActivity.class)
                .putExtra("accountName", "南庄镇中心小学").putExtra("account_id", "101");
        StatisticalSchoolActivity a = Robolectric.buildActivity(StatisticalSchoolActivity.class, i).setup().get();
        ListView cards = (ListView) a.findViewById(R.id.base_listview);
        waitFor(() -> cards.getAdapter().getCount() == 5);
        assertEquals("南庄镇\t\t\t\t小学", text(a.findViewById(android.R.id.content), R.id.tv_detail));
        // one of its two special inspections done
        assertEquals("50%", text(cards.getAdapter().getView(0, null, cards), R.id.tv_2));

        // three dangers not revoked, one put right; 张槎中学 put right one of two, so 101 is second
        View danger = cards.getAdapter().getView(2, null, cards);
        assertEquals("隐患排查", text(danger, R.id.tv_title));
        assertEquals("3", text(danger, R.id.tv_1));
        // One item put right out of three is 33.3%, which the card shows as 33%.
        assertEquals("33%", text(danger, R.id.tv_2));
        assertEquals("2", text(danger, R.id.tv_3));
        assertEquals(View.GONE, danger.findViewById(R.id.layout3).getVisibility());
        View accidents = cards.getAdapter().getView(4, null, cards);
        // The accident count comes from the store rather than a fixed number, so it follows
        // whatever the seed holds for school 101.
        assertEquals(String.valueOf(server.store().where("accidents", x -> "101".equals(x.getString("account_id"))).size()),
                text(accidents, R.id.tv_1));
        assertEquals(View.GONE, accidents.findViewById(R.id.layout2).getVisibility());

        a.findViewById(R.id.textView11).performClick();
        // Only confirming this dialog starts the dial intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000005", dial.getData().toString());
    }
}
