/*
 * Logs in, opens NewsNoticeActivity, waits until its list adapter is set, and reads rows by asking
 * the adapter for new views. The list holds notices, then the activity, then archive reminders due
 * soon. Tapping a notice starts WebActivity on that notice's page and clears its new tag; tapping
 * a reminder starts nothing. When the notices list in the store is cleared, the empty view shows.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ListAdapter;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 通知公告: notices, activities and expiring fire archives; a notice opens its page. */
public class NewsNoticeActivityTest extends AppTestCase {

    @Test
    public void listShowsNoticesActivitiesAndExpiringArchives() throws Exception {
        loginAs("nz_safety");
        NewsNoticeActivity a = open();
        // school side: the two notices for schools/all, the activity, and one appliance + one device of school 101 due within 3 days
        assertEquals(5, a.listView.getAdapter().getCount());
        View first = row(a, 0);
        assertEquals("关于做好防溺水安全教育的通知", text(first, R.id.tv_item_title));
        assertEquals("安", text(first, R.id.button2));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_new_tag).getVisibility());
        assertEquals("全区中小学消防演练活动", text(row(a, 2), R.id.tv_item_title));
        assertTrue(text(row(a, 3), R.id.tv_item_content).contains("XF-101-001"));
        assertTrue(text(row(a, 4), R.id.tv_item_content).contains("QX-101-015"));
    }

    @Test
    public void openingANoticeLoadsItsPage() throws Exception {
        loginAs("nz_safety");
        NewsNoticeActivity a = open();
        a.listView.performItemClick(row(a, 0), 0, 0);
        // The DataDeliveryActivityTest helper builds the started WebActivity. The page body is
        // fetched separately with its http helper to check the notice text.
        WebActivity w = DataDeliveryActivityTest.startNext(a);
        String link = "http://login.sample-host.example/api/notice/view?id=2";
        assertEquals(link, shadowOf(w.info_web).getLastLoadedUrl());
        assertTrue(DataDeliveryActivityTest.http(link, null).contains("防溺水“六不”要求"));
        // now read
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.iv_new_tag).getVisibility());

        // archive reminders have no page
        a.listView.performItemClick(row(a, 3), 3, 3);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void noNoticesShowsTheEmptyView() throws Exception {
        // The list is cleared before login. For jy_leader the count then drops to zero, so this
        // account gets no activity or archive rows either.
        server.store().list("notices").clear();
        loginAs("jy_leader");
        NewsNoticeActivity a = open();
        assertEquals(0, a.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }

    private NewsNoticeActivity open() throws Exception {
        final NewsNoticeActivity a = Robolectric.setupActivity(NewsNoticeActivity.class);
        // The list is filled after a request; until then getAdapter returns null.
        waitFor(() -> a.listView.getAdapter() != null);
        return a;
    }

    private static View row(NewsNoticeActivity a, int i) {
        // A null convertView makes getView inflate a new row on each call, so a row read again
        // after a tap shows the current data.
        ListAdapter adapter = a.listView.getAdapter();
        return adapter.getView(i, null, a.listView);
    }
}
