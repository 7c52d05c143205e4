/*
 * Checks this month's analysis screen for a bureau leader: two line charts with one x entry per
 * day so far, and a grid of totals. The test adds one open danger dated now to the server store
 * before building the activity, and the assertions expect it to be the month's only danger. Tabs
 * swap the dataset shown in the same chart, so totals are read again after each click.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StatisticalAnalysisActivityTest extends AppTestCase {

    private static String count(GridView gv, int i) {
        return ((TextView) gv.getAdapter().getView(i, null, gv).findViewById(R.id.tv_count)).getText().toString();
    }

    /**
     * Adds up every y value of the chart's first dataset. It is used to compare a chart with a
     * grid count and to see whether a tab's dataset is empty.
     */
    private static float sum(LineChart c) {
        float s = 0;
        for (Entry e : c.getData().getDataSetByIndex(0).getYVals()) s += e.getVal();
        return s;
    }

    @Test
    public void thisMonthsDangersAndPatrolsByDay() throws Exception {
        loginAs("jy_leader");
        // Store.now() dates the danger today, so it lands on the last x index whatever day the
        // test runs.
        server.store().add("dangers", "id", new JSONObject().fluentPut("status", "0").fluentPut("account_id", "102")
                .fluentPut("position", "实验楼二楼").fluentPut("reporttime", Store.now()));
        StatisticalAnalysisActivity a = Robolectric.buildActivity(StatisticalAnalysisActivity.class).setup().get();
        LineChart dangers = (LineChart) a.findViewById(R.id.chat_danger);
        LineChart patrols = (LineChart) a.findViewById(R.id.chat_patrol);
        GridView gv = (GridView) a.findViewById(R.id.gv);
        // The chart has no data until the asynchronous load finishes, so a null getData means the
        // chart is not loaded yet.
        waitFor(() -> dangers.getData() != null);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        List<String> days = dangers.getData().getXVals();
        // On the 15th of a month, the axis holds labels 1日 to 15日 and the new danger sits at index
        // 14.
        assertEquals(today, days.size());
        assertEquals(today + "日", days.get(today - 1));
        assertEquals(1f, dangers.getData().getDataSetByIndex(0).getEntryForXIndex(today - 1).getVal(), 0);
        assertEquals("1", count(gv, 0));
        // The grid's second cell must equal the patrol chart's total, whatever the seed holds.
        assertEquals(count(gv, 1), String.valueOf((int) sum(patrols)));

        // tabs: the open dangers, the missed patrols
        a.findViewById(R.id.rb_danger3).performClick();
        assertEquals(1f, sum(dangers), 0);
        a.findViewById(R.id.rb_danger2).performClick();
        // The new danger does not count in the rb_danger2 dataset, so its total is zero.
        assertEquals(0f, sum(dangers), 0);
        a.findViewById(R.id.rb_patrol2).performClick();
        // Switching patrol tabs keeps the same day axis.
        assertEquals(days, patrols.getData().getXVals());

        // the title menu's danger analysis opens for this year
        a.findViewById(R.id.title_btn_img_right).performClick();
        // linear_1 in the title popup is the danger-analysis entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DangerAnalysisActivity.class.getName(), next.getComponent().getClassName());
        // The year extra is a string, so it is compared with the current year turned into a
        // string.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), next.getStringExtra("year"));
    }
}
