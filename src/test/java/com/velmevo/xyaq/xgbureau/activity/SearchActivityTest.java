/*
 * Checks that the member search first lists every seeded user except the one logged in. A search
 * action for a job word then narrows the list to one match, whose job line joins the job and the
 * school with two tabs.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.IMUserVO;
import com.velmevo.xyaq.xgbureau.view.SearchEditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SearchActivityTest extends AppTestCase {

    @Test
    public void searchesMembersByName() throws Exception {
        loginAs("nz_safety");
        SearchActivity a = Robolectric.setupActivity(SearchActivity.class);
        ListView list = (ListView) a.findViewById(R.id.base_listview);
        waitFor(() -> list.getAdapter().getCount() == 8); // every seeded user but the one asking

        SearchEditText search = (SearchEditText) a.findViewById(R.id.ed_search);
        search.setText("主任");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter applies at once on the search action, so the count is checked without
        // polling.
        assertEquals(1, list.getAdapter().getCount());
        IMUserVO hit = (IMUserVO) list.getAdapter().getItem(0);
        assertEquals("郑主任", hit.getUserName());
        assertEquals("安全主任\t\t张槎中学", hit.getJob());
    }
}
