/*
 * Checks that the stage statistics screen lists twelve rows, with 学校1 as the title of the second
 * row. The count is checked straight after setup with no wait, so the adapter must already be
 * filled during creation.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class StatisticalDetailActivityTest extends AppTestCase {

    @Test
    public void listsARowPerSchoolStage() {
        loginAs("jy_leader");
        StatisticalDetailActivity a = Robolectric.buildActivity(StatisticalDetailActivity.class).setup().get();
        ListView l = (ListView) a.findViewById(R.id.base_listview);
        assertEquals(12, l.getAdapter().getCount());
        assertEquals("学校1", ((TextView) l.getAdapter().getView(1, null, l).findViewById(R.id.tv_title)).getText().toString());
    }
}
