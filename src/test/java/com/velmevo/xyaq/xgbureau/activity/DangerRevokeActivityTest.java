/*
 * Checks revoking a danger. From the detail screen's title button the director opens the revoke
 * form, which refuses an empty reason. With a cause and note filled in, it stores status 5, and
 * the detail screen then shows the danger as revoked. A second test opens the form directly for an
 * accepted danger and expects the server to refuse while the status stays 6. openDetail, popupRow
 * and intent come from DangerUploadActivityTest.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.velmevo.xyaq.xgbureau.activity.DangerUploadActivityTest.intent;
import static com.velmevo.xyaq.xgbureau.activity.DangerUploadActivityTest.openDetail;
import static com.velmevo.xyaq.xgbureau.activity.DangerUploadActivityTest.popupRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DangerRevokeActivityTest extends AppTestCase {

    @Test
    public void directorRevokesAReportedDanger() throws Exception {
        loginAs("nz_safety");
        DangerDetailActivity detail = openDetail("1");
        // The detail loads asynchronously, so the title button is tapped only once the state text
        // shows a newly reported danger.
        waitFor(() -> "已报告，待指派".equals(detail.tv_state.getText().toString()));
        detail.findViewById(R.id.title_btn_right).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        DangerRevokeActivity r = Robolectric.buildActivity(DangerRevokeActivity.class, next).setup().get();
        // The revoke form words the same status differently from the detail screen.
        assertEquals("新上报,待指派", r.tv_state.getText().toString());
        assertEquals("教学楼二楼东侧", r.tv_loc.getText().toString());

        r.btn_submit.performClick();
        // No cause has been picked yet, so the form refuses locally and nothing is stored.
        assertEquals("撤销原因不能为空", ShadowToast.getTextOfLatestToast());

        r.danger_revoke1.performClick();
        // Row 1 of the cause pop-up is what ends up stored as cancel_stat 2 below.
        popupRow(1).findViewById(R.id.tv_item_title).performClick();
        assertEquals("非隐患", r.danger_revoke1.getText().toString());
        r.notice_send2.setText("经核查是临时堆放的课桌");
        r.btn_submit.performClick();
        waitFor(r::isFinishing);
        JSONObject d = server.store().find("dangers", "id", "1");
        assertEquals("5", d.getString("status"));
        // cancel_stat 2 records the cause picked from row 1, and the typed note is stored in
        // remark.
        assertEquals("2", d.getString("cancel_stat"));
        assertEquals("经核查是临时堆放的课桌", d.getString("remark"));

        DangerDetailActivity after = openDetail("1");
        waitFor(() -> "已撤销".equals(after.tv_state.getText().toString()));
        // The revoked detail shows the cause label in ed_remark, not the typed note.
        assertEquals("非隐患", after.ed_remark.getText().toString());
    }

    @Test
    public void revokingAnAcceptedDangerIsRefused() throws Exception {
        loginAs("nz_safety");
        // The extras supply the id, status and texts the form needs without going through the
        // detail screen; status 6 is shown as accepted.
        DangerRevokeActivity r = Robolectric.buildActivity(DangerRevokeActivity.class, intent(DangerRevokeActivity.class)
                .putExtra("id", "4").putExtra("Dangerstatus", "6").putExtra("do_time", "12")
                .putExtra("hidden_content", "三号楼楼梯扶手松动").putExtra("hidden_address", "三号楼")).setup().get();
        assertEquals("已验收", r.tv_state.getText().toString());
        r.danger_revoke1.performClick();
        popupRow(0).findViewById(R.id.tv_item_title).performClick();
        r.btn_submit.performClick();
        // The refusal comes from the server, so the test waits for the toast, then checks that the
        // form stays open and the stored status is unchanged.
        waitForToast("该隐患已结束，不能撤销");
        assertFalse(r.isFinishing());
        assertEquals("6", server.store().find("dangers", "id", "4").getString("status"));
    }
}
