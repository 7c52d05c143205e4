/*
 * Covers the safety-supervision check screen across roles. A school submits ticked items with a
 * remark, a supervision-group member audits that submission, a failed item gets a danger recorded
 * through DangerUploadActivity, and a bureau account follows the task to its schools, a table link
 * and the approval flow. Within a test, each step reads store records that earlier steps wrote,
 * for example record 1's task_status going from 1 to 2. The helpers for intents, popups and photos
 * come from DangerUploadActivityTest.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.velmevo.xyaq.xgbureau.activity.DangerUploadActivityTest.intent;
import static com.velmevo.xyaq.xgbureau.activity.DangerUploadActivityTest.latestPopup;
import static com.velmevo.xyaq.xgbureau.activity.DangerUploadActivityTest.photo;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SupervisionCheckActivityTest extends AppTestCase {

    /**
     * The school reaches the check through the task list rather than task(), so the intent the
     * list builds is what gets tested. The audit half then uses task() with isLeader set to 1.
     */
    @Test
    public void schoolSubmitsItsCheckAndTheGroupAuditsIt() throws Exception {
        // the school opens its task from the task list and passes the first item
        loginAs("nz_safety");
        SafetySupervisionActivity tasks = Robolectric.setupActivity(SafetySupervisionActivity.class);
        waitFor(() -> !tasks.data.isEmpty());
        assertEquals("2024年秋季校园安全督查", tasks.data.get(0).getTask_title());
        tasks.listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(SupervisionCheckActivity.class.getName(), next.getComponent().getClassName());
        SupervisionCheckActivity check = Robolectric.buildActivity(SupervisionCheckActivity.class, next).setup().get();
        waitFor(() -> !check.data.isEmpty());
        assertEquals("提交", check.btn_submit.getText().toString());
        assertEquals("消防通道畅通无杂物", check.data.get(0).getChilditem().get(0).getItem_title());
        // Inflates the first group's first child and clicks its checkbox. The click writes status
        // 1 into the activity's data model, which the assertion then reads.
        check.adapter.getChildView(0, 0, false, null, check.expListView).findViewById(R.id.checkbox).performClick();
        assertEquals("1", check.data.get(0).getChilditem().get(0).getStatus());
        check.tv_detail.setText("消防通道已清理");
        click(check.btn_submit);
        waitFor(check::isFinishing);
        JSONObject rec = server.store().find("supervision_records", "supervision_record_id", "1");
        assertEquals("1", rec.getString("task_status"));
        // 11 is the id of the single ticked item, the first child of the first group. The second
        // child's danger is stored below with item_id 12.
        assertEquals("11", rec.getString("pass_itemids"));
        assertEquals("消防通道已清理", rec.getString("remark"));

        // a member of the supervision group audits it
        loginAs("jy_chief");
        // The auditor opens school 101's record with is_leader 1. This turns the button into 审核
        // and shows the tick the school saved.
        SupervisionCheckActivity audit = Robolectric.buildActivity(SupervisionCheckActivity.class, task("101", "1")).setup().get();
        waitFor(() -> !audit.data.isEmpty());
        assertEquals("审核", audit.btn_submit.getText().toString());
        assertEquals("1", audit.data.get(0).getChilditem().get(0).getStatus());
        click(audit.btn_submit);
        waitFor(audit::isFinishing);
        assertEquals("2", rec.getString("task_status"));
        // After the submit and the audit, the flow holds two entries.
        assertEquals(2, rec.getJSONArray("flow").size());
    }

    /**
     * Records a danger for the second item of the first group through DangerUploadActivity opened
     * for a result. The test hands that result back itself, then submits the check.
     */
    @Test
    public void failedItemsDangerIsSavedAndSentWithTheCheck() throws Exception {
        loginAs("nz_safety");
        SupervisionCheckActivity check = Robolectric.buildActivity(SupervisionCheckActivity.class, task("101", "0")).setup().get();
        waitFor(() -> !check.data.isEmpty());
        // btn_danger on a child row starts DangerUploadActivity for a result with request code
        // 1002.
        check.adapter.getChildView(0, 1, false, null, check.expListView).findViewById(R.id.btn_danger).performClick();
        ShadowActivity.IntentForResult next = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(1002, next.requestCode);
        DangerUploadActivity up = Robolectric.buildActivity(DangerUploadActivity.class, next.intent).setup().get();
        // The button reads 保存 here. The test looks for the danger in the store only after the
        // check has been submitted.
        assertEquals("保存", up.btn_submit.getText().toString());
        up.hidden_content.setText("灭火器压力不足");
        up.hidden_address.setText("教学楼一楼");
        // The second row of the degree popup is the one that sets 较大 on the item.
        up.tv_degree.performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.base_listview)).performItemClick(null, 1, 1);
        up.layout_time.performClick();
        // Confirming the time dialog without changes accepts its default date.
        ShadowDialog.getLatestDialog().findViewById(R.id.time_selector_ok).performClick();
        // Delivers a picked photo straight through onActivityResult with request code 1, without
        // opening a picker.
        up.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo()));
        click(up.btn_submit);
        assertTrue(up.isFinishing());
        // The two activities are built separately, so the upload screen's result code and intent
        // are passed back to the check by hand under request code 1002.
        check.onActivityResult(1002, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
        assertEquals("较大", check.data.get(0).getChilditem().get(1).getDegree());

        click(check.btn_submit);
        waitFor(check::isFinishing);
        List<JSONObject> all = server.store().list("dangers");
        // The new danger is taken as the last entry in the list.
        JSONObject d = all.get(all.size() - 1);
        assertEquals("灭火器压力不足", d.getString("description"));
        assertEquals("5", d.getString("type"));
        assertEquals("12", d.getString("item_id"));
        assertEquals("101", d.getString("account_id"));
        assertFalse(d.getString("img").isEmpty());
        // Submitting with a danger attached still leaves record 1 at task_status 1, the same as a
        // plain submit.
        assertEquals("1", server.store().find("supervision_records", "supervision_record_id", "1").getString("task_status"));

        // reopened, the item shows the recorded danger's degree
        SupervisionCheckActivity again = Robolectric.buildActivity(SupervisionCheckActivity.class, task("101", "0")).setup().get();
        waitFor(() -> !again.data.isEmpty());
        // On reopening, the item's degree comes from the danger that was stored.
        assertEquals("严重程度：较大", text(again.adapter.getChildView(0, 1, false, null, again.expListView), R.id.tv_danger_state));
    }

    /**
     * As bureau staff, opens the task, compares the old and new state screens built from the same
     * intent, then opens a finished school's check, its table link and its approval flow.
     */
    @Test
    public void bureauFollowsTheTaskToItsSchoolsAndAFinishedChecksTableAndFlow() throws Exception {
        loginAs("jy_staff");
        SafetySupervisionActivity tasks = Robolectric.setupActivity(SafetySupervisionActivity.class);
        waitFor(() -> !tasks.data.isEmpty());
        tasks.adapter.getView(0, null, tasks.listView).findViewById(R.id.task_check).performClick();
        // The report link is checked only by its suffix, so the host part of the URL can vary.
        assertTrue(shadowOf(tasks).getNextStartedActivity().getStringExtra("link").endsWith("/api/SafetySupervision/viewPresentation?supervision_task_id=1"));
        tasks.listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(tasks).getNextStartedActivity();
        // Both state screens receive the same intent, so their counts must agree: four in progress
        // and one finished.
        SupervisionStateActivityOld old = Robolectric.buildActivity(SupervisionStateActivityOld.class, next).setup().get();
        waitFor(() -> old.rb_1.getText().toString().startsWith("正在督查("));
        assertEquals("正在督查(4)", old.rb_1.getText().toString());
        assertEquals("督查完成(1)", old.rb_2.getText().toString());
        assertEquals("南庄镇(2)", old.rb_danger3.getText().toString());
        assertEquals(4, old.viewPager.getAdapter().getCount());

        SupervisionStateActivity state = Robolectric.buildActivity(SupervisionStateActivity.class, next).setup().get();
        waitFor(() -> state.rb_2.getText().toString().equals("督查完成(1)"));
        // Checking the radio buttons directly filters data at once. The finished tab together with
        // area rb_danger2 leaves one school.
        state.rg_state.check(R.id.rb_2);
        state.rg_school.check(R.id.rb_danger2);
        assertEquals(1, state.data.size());
        assertEquals("石湾第一小学", state.data.get(0).getSchool_name());
        state.listView.performItemClick(null, 0, 0);
        SupervisionCheckActivity done = Robolectric.buildActivity(SupervisionCheckActivity.class, shadowOf(state).getNextStartedActivity()).setup().get();
        waitFor(() -> !done.data.isEmpty());
        // For a finished record the button reads 生成报表 and opens the table link for record 3.
        assertEquals("生成报表", done.btn_submit.getText().toString());
        click(done.btn_submit);
        assertTrue(shadowOf(done).getNextStartedActivity().getStringExtra("link").endsWith("/Api/SafetySupervision/create_table.html?supervision_record_id=3"));
        done.findViewById(R.id.title_btn_right).performClick();
        SupervisionDetailActivity flow = Robolectric.buildActivity(SupervisionDetailActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        // The flow screen is read with no wait, so its three steps must be present right after
        // setup.
        assertEquals(3, flow.listView.getAdapter().getCount());
        assertEquals("陈局长审核完成，督查结束，合格6项", flow.data.get(2).getStatus_msg());
    }

    /**
     * Builds the check intent for task 1 and the given school. isLeader "0" opens it as the school
     * and "1" as a supervision-group auditor. edu_isLeader is fixed at "0" and accountName is left
     * empty.
     */
    static Intent task(String account, String isLeader) {
        return intent(SupervisionCheckActivity.class).putExtra("task_title", "2024年秋季校园安全督查").putExtra("supervision_task_id", "1")
                .putExtra("is_leader", isLeader).putExtra("edu_isLeader", "0").putExtra("account_id", account).putExtra("accountName", "");
    }
}
