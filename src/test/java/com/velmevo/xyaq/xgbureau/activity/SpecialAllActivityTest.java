/*
 * Checks, as a bureau account, the special-task overview that splits schools into unchecked and
 * checked, then follows one audited school into its detail screen. The detail is built from the
 * intent the row click recorded, so it receives exactly the extras the list put there.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SpecialAllActivityTest extends AppTestCase {

    @Test
    public void auditedSchoolOpensItsResultsReadOnly() throws Exception {
        loginAs("jy_chief");
        Intent i = new Intent().putExtra("special_task_id", "1").putExtra("title", "秋季开学消防安全专项检查");
        final SpecialAllActivity all = Robolectric.buildActivity(SpecialAllActivity.class, i).setup().get();
        // Loading is asynchronous, so the test polls until both checked schools arrive before
        // reading the tab titles.
        waitFor(() -> all.dataOk.size() == 2);
        assertEquals("未检查学校(1)", all.tv_title.getText().toString());
        assertEquals("已检查学校(2)", all.tv_title_ok.getText().toString());
        assertEquals("南庄镇中心小学", all.dataNo.get(0).getContent());

        all.base_my_listview.performItemClick(null, 0, 0);
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals("102", next.getStringExtra("AccountID"));
        final SpecialDetailSchoolActivity d = Robolectric.buildActivity(SpecialDetailSchoolActivity.class, next).setup().get();
        waitFor(() -> d.data.size() == 3);
        assertEquals("张槎中学", text(d.titleBarView, R.id.title_txt));
        // getView with a null convertView inflates a fresh row, so the checkbox shows the
        // adapter's current state rather than a recycled view's.
        CheckBox second = (CheckBox) d.adapter.getView(1, null, d.base_listview).findViewById(R.id.cb_content);
        assertFalse(second.isChecked());
        assertFalse(second.isEnabled());
        assertEquals(3, d.flowdata.size());
        assertEquals(View.VISIBLE, d.layout_list.getVisibility());
    }
}
