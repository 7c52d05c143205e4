/*
 * Checks that the evaluation screen, after the full Robolectric setup, shows the title_19 string
 * in its header and closes when the header's left button is clicked.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PerformanceEvaluationActivityTest extends AppTestCase {

    @Test
    public void opensWithItsTitleAndCloses() {
        PerformanceEvaluationActivity a = Robolectric.setupActivity(PerformanceEvaluationActivity.class);
        assertEquals(a.getString(R.string.title_19), ((TextView) a.findViewById(R.id.title_txt)).getText().toString());
        // The left button finishes the screen rather than starting another one, so isFinishing can
        // be checked right after the click.
        a.findViewById(R.id.title_btn_left).performClick();
        assertTrue(a.isFinishing());
    }
}
