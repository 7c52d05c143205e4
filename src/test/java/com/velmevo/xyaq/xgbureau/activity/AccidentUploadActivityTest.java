/*
 * Drives the accident report form. fill sets every text field and chooses four coded values
 * through their pop-up pick lists. The first test submits, reads the saved row from the server
 * store, and then follows the started intents into the record list and the detail screen, where
 * the codes come back as labels. The second test blanks one field and expects the screen to refuse
 * it without any request reaching the store.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AccidentUploadActivityTest extends AppTestCase {

    /** Opens the pick list of a field and taps the row at that position. */
    private void pick(AccidentUploadActivity a, int field, int position) {
        // The field is tapped before a.pw is read, because the popup read next is the one this tap
        // opens for that field.
        a.findViewById(field).performClick();
        ListView lv = (ListView) a.pw.getContentView().findViewById(R.id.base_listview);
        // A freshly built row view is passed along with the position, so the activity's item
        // listener gets a real view rather than null.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private void fill(AccidentUploadActivity a) {
        a.tv_title.setText("食堂门口踩踏");
        a.tv_address.setText("学生食堂");
        a.tv_time.setText("2018-03-05 11:50");
        // Each pick comment pairs the chosen label with the code it is stored as; for example, row
        // 1 of the type list is saved as type 2, which the first test checks after submitting.
        pick(a, R.id.tv_type, 1);   // 踩踏事故 (2)
        pick(a, R.id.tv_nature, 0); // 责任事故 (1)
        pick(a, R.id.tv_state, 1);  // 处理中 (2)
        pick(a, R.id.tv_level, 3);  // 一般事故 (4)
        a.tv_loss.setText("200");
        a.tv_death.setText("0");
        a.tv_injured.setText("3");
        a.tv_detail.setText("午餐开门时学生拥挤，三名学生轻微擦伤。");
    }

    @Test
    public void recordedAccidentIsListedAndShown() throws Exception {
        loginAs("nz_safety");
        final AccidentUploadActivity a = Robolectric.setupActivity(AccidentUploadActivity.class);
        fill(a);
        assertEquals("踩踏事故", a.tv_type.getText().toString());
        a.btn_submit.performClick();
        // Submitting does not finish at once, so the test treats the activity finishing as the
        // sign that the upload succeeded.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals("事故上报成功", ShadowToast.getTextOfLatestToast());
        // The saved row is found by its title; account_id 101 and create_userid 6 are never typed
        // into the form, so they must come from the logged-in account.
        JSONObject saved = server.store().find("accidents", "accident_name", "食堂门口踩踏");
        assertEquals("101", saved.getString("account_id"));
        assertEquals("2", saved.getString("type"));
        assertEquals("6", saved.getString("create_userid"));

        // the form opens the record list, newest accident first
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AccidentRecordActivity.class.getName(), next.getComponent().getClassName());
        // The list is started from the exact intent the form sent, so any extras the form put on
        // it take effect.
        final AccidentRecordActivity list = Robolectric.buildActivity(AccidentRecordActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three rows are expected: the school's two earlier accidents plus the one just
                // submitted, which is listed first.
                return list.data.size() == 3;
            }
        });
        assertEquals("食堂门口踩踏", list.data.get(0).getAccident_name());
        View row = list.adapter.getView(0, null, list.base_list_view);
        assertEquals("事故类别：踩踏事故", ((android.widget.TextView) row.findViewById(R.id.tv_7)).getText().toString());

        list.base_list_view.performItemClick(row, 0, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        AccidentDetailActivity d = Robolectric.buildActivity(AccidentDetailActivity.class, detailIntent).setup().get();
        assertEquals("食堂门口踩踏", d.tv_title.getText().toString());
        assertEquals("南庄镇中心小学", d.tv_school.getText().toString());
        assertEquals("2018-03-05 11:50", d.tv_time.getText().toString());
        assertEquals("责任事故", d.tv_nature.getText().toString());
        // State code 2 reads differently here than in the form's pick list, so the detail screen
        // has its own code-to-label mapping.
        assertEquals("处理中未批示", d.tv_state.getText().toString());
        assertEquals("一般事故", d.tv_level.getText().toString());
        assertEquals("3人", d.tv_injured.getText().toString());
        assertEquals("事故详情：午餐开门时学生拥挤，三名学生轻微擦伤。", d.tv_detail.getText().toString());
    }

    @Test
    public void missingFieldIsRefusedByTheScreen() {
        loginAs("nz_safety");
        AccidentUploadActivity a = Robolectric.setupActivity(AccidentUploadActivity.class);
        fill(a);
        // Only one required field is blanked after a full fill, so that field alone is what
        // triggers the refusal.
        a.tv_address.setText("");
        a.btn_submit.performClick();
        assertEquals("请填报完整事故内容!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The store still holds the same 3 accidents, which shows the form never sent a request.
        assertEquals(3, server.store().list("accidents").size());
    }
}
