/*
 * Covers two safety-education screens. SafetyEducationAllActivity shows categories with their
 * newest item and a file-type filter in a popup. SafetyEducationNewActivity shows one category's
 * tabs, each with its own item list. Each check waits for the asynchronous load, then reads rows
 * through adapter getView and reaches popups through the activities' fields.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MyGridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 安全教育: categories with their newest items, the file-type filter, a category's tabs and items. */
public class SafetyEducationAllActivityTest extends AppTestCase {

    @Test
    public void categoriesAndItemsComeFromTheStandIn() throws Exception {
        loginAs("nz_safety");
        SafetyEducationAllActivity a = Robolectric.setupActivity(SafetyEducationAllActivity.class);
        // The adapter is set only once the category request returns, so its presence marks the
        // load as done.
        waitFor(() -> a.adapter != null);
        assertEquals(3, a.data.size());
        View fire = a.adapter.getView(0, null, a.listView);
        assertEquals("消防安全", text(fire, R.id.tv_title));
        assertEquals("楼道疏散的正确做法", text(fire, R.id.tv_title_1));
        assertEquals("逃生自救", text(fire, R.id.tv_content_1));
        assertEquals("防溺水“六不”", a.bannerContent.getText().toString());

        // 读一读 only: the traffic category has no such item
        a.btnRight.performClick();
        // The filter popup lists the file types in a ListView; position 1 is the second type.
        ListView types = (ListView) a.pw.getContentView().findViewById(R.id.base_listview);
        types.performItemClick(null, 1, 1);
        // Choosing a type reloads the categories and keeps only those holding an item of that
        // type, so three become two.
        waitFor(() -> a.data.size() == 2);
        assertEquals("防溺水", a.data.get(1).getTitle());
        // The right button's label changes to the chosen type.
        assertEquals("读一读", a.btnRight.getText().toString());
    }

    @Test
    public void aCategoryShowsItsTabsAndTheChosenTabsItems() throws Exception {
        loginAs("nz_safety");
        // The id extra selects the category whose tabs and items are loaded.
        Intent intent = new Intent().putExtra("id", "1");
        SafetyEducationNewActivity a = Robolectric.buildActivity(SafetyEducationNewActivity.class, intent).setup().get();
        List<ListView> pages = new ArrayList<>();
        // Each tab page is a ListView somewhere under hsm_container. The list is cleared before
        // each search so that repeated checks do not count pages twice.
        waitFor(() -> {
            pages.clear();
            return lists(a.hsm_container, pages).size() == 2 && pages.get(0).getAdapter() != null;
        });
        View first = pages.get(0).getAdapter().getView(0, null, pages.get(0));
        assertEquals("校园火灾预防十要点", text(first, R.id.tv_title));
        // The rating is checked through the resource id the row's status image was created from.
        assertEquals(R.mipmap.ic_score_4, stars(first));
        // The tab RadioGroup is the first child of the first child of the container's first child.
        RadioGroup tabs = (RadioGroup) ((ViewGroup) ((ViewGroup) a.hsm_container.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("逃生自救", ((RadioButton) tabs.getChildAt(1)).getText().toString());

        // the popup picks the second tab
        ((ViewGroup) a.hsm_container.getChildAt(0)).getChildAt(1).performClick();
        MyGridView grid = (MyGridView) a.pop.getContentView().findViewById(R.id.gv_1);
        // Picking grid item 1 checks the second tab and starts loading its page.
        grid.performItemClick(null, 1, 1);
        assertTrue(((RadioButton) tabs.getChildAt(1)).isChecked());
        ListView second = pages.get(1);
        // The second page fills only after its own request returns, so the test waits for its two
        // items.
        waitFor(() -> second.getAdapter() != null && second.getAdapter().getCount() == 2);
        // each row shows the rating the stand-in sent: 3 is three stars, 0 five
        assertEquals(R.mipmap.ic_score_3, stars(second.getAdapter().getView(0, null, second)));
        assertEquals(R.mipmap.ic_score_5, stars(second.getAdapter().getView(1, null, second)));
        // and the first tab keeps its own items
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("校园火灾预防十要点", text(pages.get(0).getAdapter().getView(0, null, pages.get(0)), R.id.tv_title));

        // Tapping the second item starts WebActivity; DataDeliveryActivityTest.startNext returns
        // that started activity.
        second.performItemClick(null, 1, 1);
        WebActivity w = DataDeliveryActivityTest.startNext(a);
        // The tapped item's id ends up as the id query parameter of the page the web view loads.
        assertEquals("http://login.sample-host.example/api/kbm/view?id=2", shadowOf(w.info_web).getLastLoadedUrl());
    }

    /**
     * Returns the drawable resource id of the row's image_status view, for comparison with the
     * ic_score resources.
     */
    private static int stars(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.image_status)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Collects every ListView under v into out, depth first in child order, so the first tab's
     * page comes first. The search does not descend into a ListView once it is found.
     */
    private static List<ListView> lists(View v, List<ListView> out) {
        if (v instanceof ListView) out.add((ListView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
