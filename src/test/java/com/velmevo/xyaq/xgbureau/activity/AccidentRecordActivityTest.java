/*
 * Checks the accident list screen after it loads the logged-in school's records: submitting a
 * category in the filter popup that matches none of them empties the list and shows the empty
 * view. The steps run in order: tap the title button, read the popup's category grid from a.pop,
 * tick a cell, then submit.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.FilterCheckedTextView;
import com.velmevo.xyaq.xgbureau.view.MyGridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccidentRecordActivityTest extends AppTestCase {

    @Test
    public void filterWithoutMatchesEmptiesTheList() throws Exception {
        loginAs("nz_safety");
        final AccidentRecordActivity a = Robolectric.setupActivity(AccidentRecordActivity.class);
        // the school sees its own two seeded accidents, not the other school's
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.data.size() == 2;
            }
        });

        // The popup must be opened by this tap before a.pop is read on the next line.
        a.findViewById(R.id.title_btn_right).performClick();
        View pop = a.pop.getContentView();
        MyGridView types = (MyGridView) pop.findViewById(R.id.gv_1);
        types.performItemClick(null, 2, 2); // 溺水事故
        // This cell is built fresh from the adapter, so the checked assertion only passes if the
        // click's state is kept by the adapter and not just by a clicked view.
        FilterCheckedTextView cell = (FilterCheckedTextView) types.getAdapter().getView(2, null, types);
        assertTrue(cell.isChecked());
        pop.findViewById(R.id.btn_submit).performClick();

        // The list size and empty view are checked only after the toast appears, so the filtered
        // response has been handled before they are read.
        waitForToast("暂无事故记录");
        assertEquals(0, a.data.size());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }
}
