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

    private static String school(String id, String name, String score) {
        return "{\"account_id\":\"" + id + "\",\"account_name\":\"" + name + "\",\"address\":\"禅城区\",\"final_score\":\"" + score
                + "\",\"insp_percent\":\"80%\",\"danger_percent\":\"80%\",\"delivery_percent\":\"80%\",\"meetting_percent\":\"80%\"}";
    }

    @Test
    public void areasListTheirSchoolsScoresAndOpenTheFullList() {
        // five schools fill the row's five slots
        String schools = JiXiaoSchoolActivityTest.SCHOOLS.replaceFirst("]$", "")
                + "," + school("103", "石湾第一小学", "85") + "," + school("106", "杏头小学", "81") + "," + school("107", "堤田小学", "66") + "]";
        List<AreaModel> areas = JSON.parseArray("[{\"area_code\":\"440604004\",\"area_name\":\"南庄镇\",\"score\":\"85\",\"schoollist\":"
                + schools + "}]", AreaModel.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JiXiaoActivity.class).putExtra("data", (Serializable) areas);
        JiXiaoActivity a = Robolectric.buildActivity(JiXiaoActivity.class, i).setup().get();
        View row = a.adapter.getView(0, null, a.base_listview);
        assertEquals("南庄镇", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("南庄镇中心小学", ((TextView) row.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("92分", ((TextView) row.findViewById(R.id.tv_1_1)).getText().toString());
        assertEquals("78分", ((TextView) row.findViewById(R.id.tv_2_2)).getText().toString());
        assertEquals("堤田小学", ((TextView) row.findViewById(R.id.tv_5)).getText().toString());
        assertEquals("66分", ((TextView) row.findViewById(R.id.tv_5_5)).getText().toString());

        row.findViewById(R.id.layout1).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("南庄镇中心小学", ((TextView) pop.getContentView().findViewById(R.id.map_school)).getText().toString());
        pop.dismiss();

        row.findViewById(R.id.layout6).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(JiXiaoSchoolActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("南庄镇", more.getStringExtra("area"));
        assertEquals(5, ((List) more.getSerializableExtra("data")).size());
    }
}
