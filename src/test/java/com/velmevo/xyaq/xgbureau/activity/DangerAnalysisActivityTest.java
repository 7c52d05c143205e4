/*
 * Checks the danger analysis screen for one year across four views: a monthly bar chart with its
 * marker text, a handling-time chart and list shown after a tab switch, a pie and list of danger
 * types, and two lists of places. page finds a fragment's root view by class among the activity's
 * fragments. rows and values flatten a list or chart into a plain list, so one assertEquals
 * compares every row or bar. Each chart is filled after its own load, so every check first waits
 * for its data.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.fragment.DangerAddressFragment;
import com.velmevo.xyaq.xgbureau.fragment.DangerTimeFragment;
import com.velmevo.xyaq.xgbureau.fragment.DangerTypeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class DangerAnalysisActivityTest extends AppTestCase {

    /**
     * The test sets this field before page is called, because page reads the fragments of this
     * activity.
     */
    private DangerAnalysisActivity a;

    private View page(Class<? extends Fragment> c) {
        // This returns null when no fragment of that class is present, and the caller then fails
        // on findViewById.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        return null;
    }

    private static List<String> rows(View page, int list, int id) {
        ListView l = (ListView) page.findViewById(list);
        List<String> out = new ArrayList<>();
        // An adapter that is not yet set counts as an empty list, so a waitFor over rows can poll
        // before the data arrives.
        for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
            out.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<Float> values(BarChart c) {
        List<Float> out = new ArrayList<>();
        for (Entry e : c.getData().getDataSetByIndex(0).getYVals()) out.add(e.getVal());
        return out;
    }

    @Test
    public void aYearsDangersByTimeTypeAndPlace() throws Exception {
        loginAs("jy_leader");
        // The year extra selects which year's dangers are charted.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DangerAnalysisActivity.class).putExtra("year", "2024");
        a = Robolectric.buildActivity(DangerAnalysisActivity.class, i).setup().get();
        BarChart months = (BarChart) a.findViewById(R.id.barChart1);
        waitFor(() -> months.getData() != null);
        // the revoked April danger is left out
        BarData d = months.getData();
        assertEquals("5月", d.getXVals().get(4));
        // The twelve values start with January at index 0. May at index 4 has 3, and April and
        // September have 1 each, for 5 dangers in all.
        assertEquals(Arrays.asList(0f, 0f, 0f, 1f, 3f, 0f, 0f, 0f, 1f, 0f, 0f, 0f), values(months));
        // Highlighting x index 4 in data set 0 makes the marker view show May's count of 3.
        months.highlightValues(new Highlight[]{new Highlight(4, 0)});
        assertEquals("5月\n共有 3 条记录", ((TextView) months.getMarkerView().findViewById(R.id.tvContent)).getText().toString());

        // handling took 21 h (point_time + process_time) and 7 h (accepted, put right 6 h after 15:00)
        a.findViewById(R.id.rb_handle_time).performClick();
        BarChart hours = (BarChart) a.findViewById(R.id.barChart2);
        waitFor(() -> hours.getData() != null);
        assertEquals(View.VISIBLE, hours.getVisibility());
        // The list shows counts per time bucket. The 21 h danger fills the first bucket and the 7
        // h one the second, leaving the last three at 0.
        assertEquals(Arrays.asList("1", "1", "0", "0", "0"), rows(page(DangerTimeFragment.class), R.id.base_listview, R.id.tv_count));
        assertEquals("8小时以上", rows(page(DangerTimeFragment.class), R.id.base_listview, R.id.tv_title_group).get(0));
        // each bar stands at its own label
        BarData h = hours.getData();
        // The bar is looked up by the index of its label, so the check fails if bars and labels
        // fall out of step.
        assertEquals(1f, h.getDataSetByIndex(0).getEntryForXIndex(h.getXVals().indexOf("8小时以上")).getVal(), 0);

        View types = page(DangerTypeFragment.class);
        waitFor(() -> ((PieChart) types.findViewById(R.id.pieChart)).getData() != null);
        // The type counts 2, 2 and 1 add up to the same 5 dangers as the monthly chart.
        assertEquals(Arrays.asList("未分类", "建筑设施", "用电安全"), ((PieChart) types.findViewById(R.id.pieChart)).getData().getXVals());
        assertEquals(Arrays.asList("2", "2", "1"), rows(types, R.id.base_listview, R.id.tv_count));

        // top three as reported, all places by pinyin initial
        View places = page(DangerAddressFragment.class);
        // The test waits until all five places are listed before reading either list.
        waitFor(() -> rows(places, R.id.base_listview, R.id.tv_title_group).size() == 5);
        assertEquals(Arrays.asList("教学楼二楼东侧", "操场西侧", "北面围墙"), rows(places, R.id.listview, R.id.tv_title_group));
        // The full list is ordered by the pinyin of each place name, while the top three keep the
        // order they were reported in.
        assertEquals(Arrays.asList("北面围墙", "操场西侧", "教学楼二楼东侧", "三号楼", "实验楼一楼"),
                rows(places, R.id.base_listview, R.id.tv_title_group));
    }
}
