/*
 * Searches safety knowledge by sending the editor's search action through the helper search, then
 * polls the activity's data list. A found row is opened and the web screen's loaded URL is
 * checked; an unknown word must leave the list empty.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 搜索安全知识: a keyword finds the seeded item and opens its page; an unknown word finds none. */
public class SearchEducationActivityTest extends AppTestCase {

    @Test
    public void searchFindsASeededItemAndAnUnknownWordNone() throws Exception {
        loginAs("nz_safety");
        SearchEducationActivity a = Robolectric.setupActivity(SearchEducationActivity.class);
        search(a, "溺水");
        waitFor(() -> a.data.size() == 1);
        // The row is built from the adapter so its title and summary can be read without a layout
        // pass.
        View row = a.listView.getAdapter().getView(0, null, a.listView);
        assertEquals("防溺水“六不”", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("防溺水常识", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        a.listView.performItemClick(row, 0, 0);
        // startNext builds the next started screen, here the web screen, whose URL carries the
        // item's id 5.
        WebActivity w = DataDeliveryActivityTest.startNext(a);
        assertEquals("http://login.sample-host.example/api/kbm/view?id=5", shadowOf(w.info_web).getLastLoadedUrl());

        search(a, "地震");
        waitFor(() -> a.data.isEmpty());
        // With no hits the empty view is shown.
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }

    /**
     * Sets the word and sends the IME search action that starts a search.
     */
    private static void search(SearchEducationActivity a, String word) {
        a.edSearch.setText(word);
        a.edSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
