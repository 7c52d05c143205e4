/*
 * Tests the per-area school performance screen. It receives a list of `PerformanceModel` parsed
 * from a JSON string and the area name, after passing through a `Parcel` the way a real launch
 * would. Rows show each school's score. A search typed into `ed_search` and confirmed with the
 * search action filters the list, and clicking a row opens a popup with that school's map details.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.PerformanceModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JiXiaoSchoolActivityTest extends AppTestCase {

    /** An area's schools as the performance screen receives them. */
    static final String SCHOOLS = "[{\"account_id\":\"101\",\"account_name\":\"南庄镇中心小学\",\"address\":\"禅城区南庄镇\",\"final_score\":\"92\","
            + "\"insp_percent\":\"95%\",\"danger_percent\":\"88%\",\"delivery_percent\":\"100%\",\"meetting_percent\":\"90%\",\"latitude\":\"22.98\",\"longitude\":\"113.01\"},"
            + "{\"account_id\":\"105\",\"account_name\":\"罗格小学\",\"address\":\"禅城区南庄镇罗格村\",\"final_score\":\"78\","
            + "\"insp_percent\":\"80%\",\"danger_percent\":\"75%\",\"delivery_percent\":\"90%\",\"meetting_percent\":\"70%\",\"latitude\":\"22.99\",\"longitude\":\"113.02\"}]";

    @Test
    public void searchesTheAreasSchoolsAndShowsAScore() {
        // fastjson maps each JSON object onto a `PerformanceModel` by field name.
        List<PerformanceModel> schools = JSON.parseArray(SCHOOLS, PerformanceModel.class);
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), JiXiaoSchoolActivity.class)
                .putExtra("data", (Serializable) schools).putExtra("area", "南庄镇");
        // extras arrive parcelled, so each getExtras() copy holds its own list
        Parcel p = Parcel.obtain();
        sent.writeToParcel(p, 0);
        p.setDataPosition(0);
        // The rebuilt intent carries the list serialized inside its extras bundle, as after a real
        // activity launch.
        Intent i = Intent.CREATOR.createFromParcel(p);
        JiXiaoSchoolActivity a = Robolectric.buildActivity(JiXiaoSchoolActivity.class, i).setup().get();
        assertEquals("南庄镇", ((TextView) a.findViewById(R.id.title_txt)).getText().toString());
        View first = a.adapter.getView(0, null, a.base_listview);
        // The score is shown with the "分" suffix added to `final_score`.
        assertEquals("92分", ((TextView) first.findViewById(R.id.tv_detail)).getText().toString());

        a.ed_search.setText("罗格");
        // The search runs on the editor's search action, not on each change to the text.
        a.ed_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the one school whose name contains the search text remains.
        assertEquals(1, a.base_listview.getAdapter().getCount());
        // Clicking the filtered row opens a popup for that school rather than starting another
        // screen.
        a.base_listview.performItemClick(a.adapter.getView(0, null, a.base_listview), 0, 0);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("罗格小学", ((TextView) pop.getContentView().findViewById(R.id.map_school)).getText().toString());
        // The popup shows `danger_percent` of the clicked school under the rectification-rate
        // label.
        assertEquals("隐患整改完成率\t\t75%", ((TextView) pop.getContentView().findViewById(R.id.map_num2)).getText().toString());
    }
}
