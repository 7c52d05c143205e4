/*
 * Checks the report list by status tab and the dispatch of one report, all as jy_chief. open()
 * waits for the two unassigned reports. Dispatch goes through TakeDetailActivity's date picker: a
 * past year is refused with a toast and leaves the record unchanged, while a future year assigns
 * it. The list reloads only once the detail's result is handed back to it.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 随手拍: the bureau's reports by status; dispatching one to its school with a deadline. */
public class TakePicturesActivityTest extends AppTestCase {

    @Test
    public void listShowsUnassignedThenAssignedReports() throws Exception {
        loginAs("jy_chief");
        TakePicturesActivity a = open();
        assertEquals("校门口护栏松动，放学时学生倚靠有坠落风险", text(row(a, 0), R.id.tv_title));
        // The trailing semicolon is part of the expected state text.
        assertEquals("未分派;", text(row(a, 0), R.id.tv_state));
        assertEquals("操场东侧围墙出现裂缝", text(row(a, 1), R.id.tv_title));

        // Clicking the second tab reloads the list asynchronously, which is why the test waits.
        a.radioGroup.getChildAt(1).performClick();
        waitFor(() -> a.data.size() == 1);
        assertEquals("食堂后门消防栓被杂物遮挡", text(row(a, 0), R.id.tv_title));
        assertEquals("已分派给:南庄镇中心小学", text(row(a, 0), R.id.tv_state));
    }

    @Test
    public void dispatchRefusesAPastDateThenAssignsTheReport() throws Exception {
        loginAs("jy_chief");
        TakePicturesActivity a = open();
        row(a, 0).findViewById(R.id.homepage_layout).performClick();
        // A row click starts the detail for a result, so the intent comes from the for-result
        // queue.
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        TakeDetailActivity d = Robolectric.buildActivity(TakeDetailActivity.class, next.intent).setup().get();
        assertEquals("南庄", d.tv_area.getText().toString());
        assertEquals("南庄镇中心小学", d.tv_school.getText().toString());
        assertEquals(View.VISIBLE, d.btn_submit.getVisibility());

        // 2016 is before the current date, so the dispatch is refused and the record keeps status
        // 2.
        pick(d, 2016);
        waitForToast("选择日期不能小于当前日期");
        JSONObject rec = server.store().find("pat_reports", "pat_id", "1");
        assertEquals("2", rec.getString("status"));

        // A run in year Y picks Y + 1, which is always in the future, so edu_do_time must start
        // with Y + 1 followed by a dash.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pick(d, year);
        waitForToast("分派成功");
        assertTrue(d.isFinishing());
        assertEquals("1", rec.getString("status"));
        assertTrue(rec.getString("edu_do_time").startsWith(year + "-"));

        // Hands the detail's RESULT_OK back to the list by hand, which triggers a reload. The
        // dispatched report has then left the unassigned list.
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, null);
        waitFor(() -> a.data.size() == 1);
        assertEquals("操场东侧围墙出现裂缝", a.data.get(0).getPat_content());
    }

    /**
     * The submit button opens the date picker, and only the year is chosen.
     */
    private void pick(TakeDetailActivity d, int year) {
        d.btn_submit.performClick();
        pickYear(year);
    }

    /**
     * Waits for the two unassigned reports, so each test starts from a loaded list.
     */
    private TakePicturesActivity open() throws Exception {
        TakePicturesActivity a = Robolectric.setupActivity(TakePicturesActivity.class);
        waitFor(() -> a.data.size() == 2);
        return a;
    }

    /**
     * Inflates row i through the adapter with no convertView, so the row reflects the current
     * data.
     */
    private static View row(TakePicturesActivity a, int i) {
        return a.listView.getAdapter().getView(i, null, a.listView);
    }
}
