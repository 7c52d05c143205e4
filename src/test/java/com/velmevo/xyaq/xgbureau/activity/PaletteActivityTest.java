/*
 * Checks PaletteActivity's colour list. rows joins the row titles and wraps the row whose iv_2 is
 * visible in brackets, so one assertion checks both order and the ticked entry. Clicking position
 * 2 moves the tick to the third entry and sets mCheckTetle.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class PaletteActivityTest extends AppTestCase {

    /** The titles of the rows, the ticked one in brackets. */
    private static String rows(PaletteActivity a) {
        ListAdapter adapter = a.base_listview.getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, a.base_listview);
            String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
            // For example, four rows with the fourth ticked give "A B C [D] ", and trim then drops
            // the trailing space.
            s.append(row.findViewById(R.id.iv_2).getVisibility() == View.VISIBLE ? "[" + title + "]" : title).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void thePickIsKeptAndTicked() {
        PaletteActivity a = Robolectric.setupActivity(PaletteActivity.class);
        assertEquals("清爽白 深沉灰 明丽黄 [稳重蓝]", rows(a));
        a.base_listview.performItemClick(null, 2, 2);
        assertEquals("明丽黄", a.mCheckTetle);
        assertEquals("清爽白 深沉灰 [明丽黄] 稳重蓝", rows(a));
    }
}
