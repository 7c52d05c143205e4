/*
 * Opens the web screens with the extras that other screens pass, and checks through Robolectric's
 * WebView shadow which URL each one loads. A bare link loads with the right title button hidden. A
 * questionnaire link with a tag and a question id loads in WebNewActivity, which then fetches
 * submit statuses and shows a right button that opens a popup.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens as the other screens open them: a link only (as String or Serializable), or a questionnaire. */
public class WebActivityTest extends AppTestCase {

    private static final String NOTICE = "http://login.sample-host.example/api/notice/view?id=1";

    @Test
    public void aLinkAloneIsLoadedWithoutTheStatusButton() {
        Intent i = new Intent().putExtra("link", NOTICE);
        // setup() runs create, start and resume, so the link has already been loaded when get()
        // returns.
        WebActivity a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        assertEquals(NOTICE, shadowOf(a.info_web).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.title_btn_right).getVisibility());

        // SafetyEducation* put the link with putSerializable
        Intent s = new Intent().putExtra("link", (java.io.Serializable) NOTICE);
        a = Robolectric.buildActivity(WebActivity.class, s).setup().get();
        assertEquals(NOTICE, shadowOf(a.info_web).getLastLoadedUrl());
        // The left title button finishes the screen.
        a.findViewById(R.id.title_btn_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void webNewActivityShowsTheSubmitStatusOfAQuestionnaire() throws Exception {
        loginAs("jy_leader");
        String link = "http://login.sample-host.example/api/question/count?question_id=1";
        Intent i = new Intent().putExtra("link", link).putExtra("tag", "Delivery").putExtra("question_id", "1");
        final WebNewActivity a = Robolectric.buildActivity(WebNewActivity.class, i).setup().get();
        assertEquals(link, shadowOf(a.info_web).getLastLoadedUrl());
        // The submit statuses arrive asynchronously after the page loads, so the test waits until
        // the list is not empty.
        waitFor(() -> !a.data.isEmpty());
        // 张槎街道 tab: 张槎中学 submitted this one in the seed
        assertEquals(1, a.data.size());
        assertEquals("1", a.data.get(0).getIs_commit());
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_btn_right).getVisibility());
        a.findViewById(R.id.title_btn_right).performClick();
        assertTrue(a.pop.isShowing());
        // The page served at the same link is fetched directly and must carry the
        // submitted-over-total count.
        assertTrue(DataDeliveryActivityTest.http(link, null).contains("已报送 2 / 5"));
    }
}
