/*
 * Walks one school's special-inspection record through three roles: the safety officer assigns it,
 * the guard checks it, and the officer audits it. Each stage logs in as that role and reopens
 * SpecialDetailSchoolActivity with a different tag extra. After each submit the test reads the
 * fake server's store to see what was saved. The stages must run in this order because each one
 * works on the record the previous one wrote.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SpecialDetailSchoolActivityTest extends AppTestCase {

    /**
     * Builds the detail screen for task 1 in the given stage and waits until its three items load,
     * so callers can use data and the adapter at once.
     */
    private SpecialDetailSchoolActivity open(String tag) throws Exception {
        Intent i = new Intent().putExtra("special_task_id", "1").putExtra("title", "秋季开学消防安全专项检查").putExtra("tag", tag);
        final SpecialDetailSchoolActivity d = Robolectric.buildActivity(SpecialDetailSchoolActivity.class, i).setup().get();
        waitFor(() -> d.data.size() == 3);
        return d;
    }

    /**
     * Scans the store for school 101's record on task 1 and returns null when none matches.
     */
    private JSONObject record() {
        for (JSONObject x : server.store().list("special_records"))
            if ("1".equals(x.getString("special_task_id")) && "101".equals(x.getString("account_id"))) return x;
        return null;
    }

    @Test
    public void assignCheckAndAuditFinishTheSchoolsTask() throws Exception {
        loginAs("nz_safety");
        final SpecialDetailSchoolActivity assign = open("0");
        assertEquals("立即分派", assign.btn_submit.getText().toString());
        assign.btn_submit.performClick();
        // The assign button opens a popup, in which the first list row picks the handler and
        // tv_sub confirms.
        View pop = assign.pw.getContentView();
        ((ListView) pop.findViewById(R.id.base_listview)).performItemClick(null, 0, 0);
        pop.findViewById(R.id.tv_sub).performClick();
        waitFor(assign::isFinishing);
        assertEquals("7", record().getString("handler_id"));

        loginAs("nz_guard");
        final SpecialDetailSchoolActivity check = open("1");
        check.findViewById(R.id.title_btn_right).performClick();
        assertEquals(DangerUploadActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) check.adapter.getView(1, null, check.base_listview).findViewById(R.id.cb_content)).setChecked(true);
        // Only the second item is ticked, so the saved pass_itemids holds just that one id.
        check.btn_submit.performClick();
        waitForToast("提交成功");
        assertEquals("2", record().getString("status"));
        assertEquals("2", record().getString("pass_itemids"));

        loginAs("nz_safety");
        final SpecialDetailSchoolActivity audit = open("2");
        // The audit view reads back the guard's pass on the second item as pass_status 1.
        assertEquals("1", audit.data.get(1).getPass_status());
        assertEquals("立即审核", audit.btn_submit.getText().toString());
        audit.btn_submit.performClick();
        waitForToast("审核成功");

        // A fresh home screen shows the audited record has moved from the unchecked tab to the
        // checked tab.
        final SpecialInspectionSchoolActivity home = Robolectric.setupActivity(SpecialInspectionSchoolActivity.class);
        waitFor(() -> "已检查(1)".equals(home.rb_1.getText().toString()));
        assertEquals("未检查(1)", home.rb_2.getText().toString());
    }
}
