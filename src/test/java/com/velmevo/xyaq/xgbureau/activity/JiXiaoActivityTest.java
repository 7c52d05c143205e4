/*
 * Builds JiXiaoActivity from an Intent carrying a parsed list of AreaModel areas. It then inspects
 * the first row through the adapter's getView: the area title, the school names and scores, the
 * school popup a slot opens, and the sixth slot that starts JiXiaoSchoolActivity. Last, the same
 * row view is rebound to the second area to check that slots and click handlers follow the new
 * data.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.AreaModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JiXiaoActivityTest extends AppTestCase {

    @Test
    public void areasListTheirSchoolsScoresAndOpenTheFullList() {
        // two schools: their scores show though the row has five slots
        List<AreaModel> areas = JSON.parseArray("[{\"area_code\":\"440604004\",\"area_name\":\"南庄镇\",\"score\":\"85\",\"schoollist\":"
                + JiXiaoSchoolActivityTest.SCHOOLS + "},{\"area_code\":\"440604001\",\"area_name\":\"祖庙街道\",\"schoollist\":"
                + "[{\"account_id\":\"104\",\"account_name\":\"祖庙小学\",\"final_score\":\"\"}]}]", AreaModel.class);
        // The cast selects the Serializable overload of putExtra, so the activity can read the
        // areas back as the data extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JiXiaoActivity.class).putExtra("data", (Serializable) areas);
        // setup() runs create, start and resume, so base_listview and the adapter exist before
        // getView is called directly.
        JiXiaoActivity a = Robolectric.buildActivity(JiXiaoActivity.class, i).setup().get();
        // A null convertView makes the adapter inflate a new row; this same row is passed back
        // later to test rebinding.
        View row = a.adapter.getView(0, null, a.base_listview);
        assertEquals("南庄镇", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("南庄镇中心小学", ((TextView) row.findViewById(R.id.tv_1)).getText().toString());
        // Each score is the school's final_score with 分 appended; slots keep the order of the
        // schoollist.
        assertEquals("92分", ((TextView) row.findViewById(R.id.tv_1_1)).getText().toString());
        assertEquals("78分", ((TextView) row.findViewById(R.id.tv_2_2)).getText().toString());

        row.findViewById(R.id.layout1).performClick();
        // Robolectric's application shadow records the last popup shown, which is how the popup is
        // reached without a view reference.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("南庄镇中心小学", ((TextView) pop.getContentView().findViewById(R.id.map_school)).getText().toString());
        pop.dismiss();

        // The sixth slot opens the full list of the area's schools instead of a popup.
        row.findViewById(R.id.layout6).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(JiXiaoSchoolActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("南庄镇", more.getStringExtra("area"));
        // All of the area's schools are passed on, not only those shown in the slots.
        assertEquals(2, ((List) more.getSerializableExtra("data")).size());

        // the row reused for an area of one unscored school: the second slot is empty and inert
        a.adapter.getView(1, row, a.base_listview);
        // An empty final_score is shown as 0分.
        assertEquals("0分", ((TextView) row.findViewById(R.id.tv_1_1)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_2)).getText().toString());
        row.findViewById(R.id.layout2).performClick();
        // The latest popup is still the dismissed one, so tapping the empty second slot opened
        // nothing.
        assertEquals(pop, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        row.findViewById(R.id.layout1).performClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // After rebinding, slot one opens the second area's school, so the click handlers use the
        // current data rather than the row's first binding.
        assertEquals("祖庙小学", ((TextView) pop.getContentView().findViewById(R.id.map_school)).getText().toString());
    }
}
