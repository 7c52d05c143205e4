/*
 * Drives the bureau's school ranking screen through its month, task-type, area and stage filters,
 * and checks the top list and the bottom list after each change. Later steps keep the earlier
 * filters set: the stage step's empty result depends on the area chosen just before it. Rows are
 * read by inflating adapter views directly rather than from the ListView's attached children.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StatisticalActivityTest extends AppTestCase {

    /**
     * Returns the text of view id in row i, inflated through the adapter so rows that are off
     * screen can be read too.
     */
    private static String row(ListView l, int i, int id) {
        return text(l.getAdapter().getView(i, null, l), id);
    }

    /** Clicks the tag of that title in the filter popup just opened. */
    private static void pick(String title) {
        // Reads Robolectric's record of the application's latest popup window, so it must run
        // right after the click that opens the filter popup.
        ViewGroup tags = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.flowLayout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView t = (TextView) tags.getChildAt(i).findViewById(R.id.tv_item);
            // Clicks every tag whose text matches, because the loop does not stop after the first
            // match.
            if (title.equals(t.getText().toString())) t.performClick();
        }
    }

    @Test
    public void rankingByMonthTypeAreaAndStage() throws Exception {
        loginAs("jy_leader");
        StatisticalActivity a = Robolectric.buildActivity(StatisticalActivity.class).setup().get();
        ListView rank = (ListView) a.findViewById(R.id.base_listview);
        ListView last = (ListView) a.findViewById(R.id.base_listview_end);
        // Both lists load asynchronously. The default month gives five ranked schools and three
        // bottom schools.
        waitFor(() -> rank.getAdapter().getCount() == 5 && last.getAdapter().getCount() == 3);

        // 2024-05: 张槎中学 put right its one danger (up from 2nd in April), 南庄 none of its two
        a.findViewById(R.id.layout_choose_3).performClick();
        // The month filter is a dialog with year and month pickers, and the filter applies only
        // when ok is pressed.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.time_selector_year)).setValue(2024);
        ((NumberPicker) picker.findViewById(R.id.time_selector_month)).setValue(5);
        picker.findViewById(R.id.time_selector_ok).performClick();
        // this month may rank 张槎中学 first too, so wait for May's change
        waitFor(() -> "张槎中学".equals(row(rank, 0, R.id.tv_title)) && "1".equals(row(rank, 0, R.id.tv_up)));
        assertEquals("2024-05", text(a.findViewById(android.R.id.content), R.id.tv_month));
        assertEquals("南庄镇中心小学", row(rank, 1, R.id.tv_title));
        // tv_up holds the rank change against the prior month, so the school that swapped places
        // with 张槎中学 shows -1.
        assertEquals("-1", row(rank, 1, R.id.tv_up));
        assertEquals("罗格小学", row(last, 2, R.id.tv_title));

        // no supervision task ran that month: all level, by id
        a.findViewById(R.id.layout_choose_2).performClick();
        pick("安全督查");
        waitFor(() -> "南庄镇中心小学".equals(row(rank, 0, R.id.tv_title)));
        assertEquals("安全督查", text(a.findViewById(android.R.id.content), R.id.tv_type));

        // 祖庙 has only the kindergarten; asking it for primary schools finds none
        a.findViewById(R.id.rb_area4).performClick();
        waitFor(() -> rank.getAdapter().getCount() == 1);
        assertEquals("祖庙中心幼儿园", row(rank, 0, R.id.tv_title));
        rank.performItemClick(null, 0, 0);
        Intent school = shadowOf(a).getNextStartedActivity();
        assertEquals(StatisticalSchoolActivity.class.getName(), school.getComponent().getClassName());
        // The clicked row passes its school id as account_id, and 104 is the kindergarten's id.
        assertEquals("104", school.getStringExtra("account_id"));
        a.findViewById(R.id.layout_choose_1).performClick();
        pick("小学");
        waitFor(() -> rank.getAdapter().getCount() == 0);
        // An empty result shows empty_view and also empties the bottom list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, last.getAdapter().getCount());
    }
}
