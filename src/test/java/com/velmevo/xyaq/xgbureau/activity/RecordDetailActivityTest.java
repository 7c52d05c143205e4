/*
 * Exercises the patrol record detail screen in three cases: making up a missed patrol, viewing a
 * completed one, and refusing a make-up for a patrol that was already done. Each test logs in,
 * opens the screen through open, and waits until the three check items have loaded. It then checks
 * the screen and the test server's patrol_records store. Flow ids built as t1_ or t2_ plus a
 * daysAgo date select the seeded patrols of that day.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.model.PatrolRecordChildModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.velmevo.xyaq.xgbureau.activity.PatrolRecordNewActivityTest.daysAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordDetailActivityTest extends AppTestCase {

    /**
     * The is_valid and cursor extras decide the footer: with "2" the submit button is visible and
     * labelled for a make-up, and with "1" it is hidden, as the tests below assert.
     */
    private RecordDetailActivity open(String flowId, String user, String isValid, String cursor) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class)
                .putExtra("address", "学校大门").putExtra("flow_id", flowId).putExtra("User", user)
                .putExtra("Time", "16:30 - 17:30").putExtra("is_valid", isValid).putExtra("cursor", cursor);
        return Robolectric.buildActivity(RecordDetailActivity.class, i).setup().get();
    }

    @Test
    public void theOfficerMakesUpYesterdaysMissedGatePatrol() throws Exception {
        loginAs("nz_guard");
        final String flow = "t2_" + daysAgo(1);
        final RecordDetailActivity a = open(flow, "吴安全员", "2", "2");
        // The first item's result "0" is what the seeded missed afternoon patrol carries.
        waitFor(() -> a.data.size() == 3);
        assertEquals("0", a.data.get(0).getPatrolResult());
        assertEquals(View.VISIBLE, a.btn_submit.getVisibility());
        assertEquals("补卡", a.btn_submit.getText().toString());

        // Submitting with an empty reason is refused with a toast, so the reason has to be filled
        // before the second click.
        a.btn_submit.performClick();
        assertEquals("请填写补卡原因", ShadowToast.getTextOfLatestToast());
        // Idling runs whatever the refused click posted, so it cannot mix with the next submit.
        shadowOf(Looper.getMainLooper()).idle();

        a.tv_detail.setText("下午临时召开家长会，未能按时巡查");
        a.btn_submit.performClick();
        // Waiting for the screen to finish lets the make-up request reach the store before the
        // store is read.
        waitFor(a::isFinishing);
        JSONObject rec = server.store().find("patrol_records", "flow_id", flow);
        // A made-up patrol is stored with is_valid "3" and its reason in sub_remark.
        assertEquals("3", rec.getString("is_valid"));
        assertEquals("下午临时召开家长会，未能按时巡查", rec.getString("sub_remark"));

        // the patrol is now listed as made up
        final PatrolRecordNewActivity list = PatrolRecordNewActivityTest.open(2, daysAgo(1));
        waitFor(() -> list.loadingView.getVisibility() == View.GONE);
        String state = null;
        // The loop keeps the state of the matching row. If no row carries the flow id, state stays
        // null and the assertion fails.
        for (PatrolRecordChildModel m : list.dataAll) {
            if (m.getFlowid().equals(flow)) state = m.getIs_valid();
        }
        assertEquals("3", state);
    }

    @Test
    public void aDonePatrolShowsItsCheckedItemsAndRemark() throws Exception {
        loginAs("nz_safety");
        final RecordDetailActivity a = open("5", "吴安全员", "1", "1");
        // Completed patrol 5 has three items: the first two are checked ("1") and the third is
        // not. Its remark is shown and no submit button is offered.
        waitFor(() -> a.data.size() == 3);
        assertEquals("1", a.data.get(0).getPatrolResult());
        assertEquals("1", a.data.get(1).getPatrolResult());
        assertEquals("0", a.data.get(2).getPatrolResult());
        assertEquals(View.VISIBLE, a.layout_remark.getVisibility());
        assertEquals("三楼应急灯不亮，已报修", a.ed_remark.getText().toString());
        assertEquals(View.GONE, a.btn_submit.getVisibility());
    }

    @Test
    public void aPatrolAlreadyDoneCannotBeMadeUp() throws Exception {
        loginAs("nz_guard");
        // this morning's corridor patrol was made, so its make-up is refused by the stand-in
        String flow = "t1_" + daysAgo(0);
        // The record count is taken before opening, so the test can show that a refused make-up
        // stores nothing.
        int before = server.store().list("patrol_records").size();
        final RecordDetailActivity a = open(flow, "吴安全员", "2", "2");
        waitFor(() -> a.data.size() == 3);
        assertEquals("1", a.data.get(0).getPatrolResult());
        a.tv_detail.setText("补录");
        a.btn_submit.performClick();
        // The refusal arrives as a toast, the screen stays open, and the record count is
        // unchanged.
        waitForToast("补卡失败");
        assertTrue(!a.isFinishing());
        assertEquals(before, server.store().list("patrol_records").size());
    }
}
