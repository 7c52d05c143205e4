/*
 * Checks that the school director can remind the handler of a danger. The row's remind button
 * opens a pop-up menu, tapping item 1 of that menu sends the reminder, and the stored danger's
 * remind_count becomes 1. latestPopup is shared from DangerUploadActivityTest.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.widget.ListView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.velmevo.xyaq.xgbureau.activity.DangerUploadActivityTest.latestPopup;
import static org.junit.Assert.assertEquals;

public class DangerManageActivityTest extends AppTestCase {

    @Test
    public void directorRemindsTheHandlerFromTheNoticeMenu() throws Exception {
        loginAs("nz_safety");
        DangerManageActivity list = Robolectric.setupActivity(DangerManageActivity.class);
        waitFor(() -> list.data.size() == 3);
        // Row 1 holds danger id 1, whose remind_count is read back at the end.
        assertEquals("1", list.data.get(1).getId());
        list.adapter.getView(1, null, list.lv).findViewById(R.id.btn_call_check).performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.base_listview)).performItemClick(null, 1, 1);
        waitForToast("提醒成功");
        assertEquals(1, server.store().find("dangers", "id", "1").getIntValue("remind_count"));
    }
}
