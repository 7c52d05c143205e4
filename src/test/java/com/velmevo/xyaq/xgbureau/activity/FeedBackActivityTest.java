/*
 * Checks three small screens: the About page's title and back button, a feedback message stored
 * under "suggestions" in the server's store, and an empty message refused on the screen before any
 * request is sent.
 */
package com.velmevo.xyaq.xgbureau.activity;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedBackActivityTest extends AppTestCase {

    @Test
    public void aboutOpensAndItsBackButtonCloses() {
        AboutActivity a = Robolectric.setupActivity(AboutActivity.class);
        // The title comes from the `title_3` string resource.
        assertEquals(a.getString(R.string.title_3), ((TextView) a.findViewById(R.id.title_txt)).getText().toString());
        a.findViewById(R.id.title_btn_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackReachesTheStandIn() throws Exception {
        loginAs("nz_safety");
        final FeedBackActivity a = Robolectric.setupActivity(FeedBackActivity.class);
        // Content and phone are both filled; the screen finishes once the server accepts the
        // message.
        a.feedback_content.setText("操场护栏松动");
        a.et_tel.setText("13800138000");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
        // The feedback is read from the first stored suggestion, so the seed is expected to hold
        // none.
        assertEquals("操场护栏松动", server.store().list("suggestions").get(0).getString("content"));
    }

    @Test
    public void emptyFeedbackIsRefusedByTheScreen() {
        // No login here; the refusal happens before any network use.
        FeedBackActivity a = Robolectric.setupActivity(FeedBackActivity.class);
        a.et_tel.setText("13800138000");
        a.findViewById(R.id.btn_submit).performClick();
        // Submitting with empty content shows the default feedback prompt as a toast, and the
        // screen stays open.
        assertEquals(a.getString(R.string.tv_default_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }
}
