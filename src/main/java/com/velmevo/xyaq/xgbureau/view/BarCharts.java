/*
 * Gives bar charts one shared style and then loads the data: an empty description, a no-data text
 * from resources, no grid background, bar shadows or X grid lines, the X axis at the bottom, the
 * right Y axis hidden, and a marker view built from the same BarData.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;

import com.velmevo.xyaq.xgbureau.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;

/**
 * 柱状图的统一设置
 */
public class BarCharts {

    /**
     * 设置柱状图样式并填充数据，点击柱子显示该项的记录数
     */
    public void showBarChart(Context context, BarChart barChart, BarData barData) {
        barChart.setDescription("");
        barChart.setNoDataText(context.getString(R.string.tv_chart_no_data));
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setTouchEnabled(true);
        barChart.setMarkerView(new MyMarkerView(context, R.layout.marker_textview, barData));

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        barChart.getAxisRight().setEnabled(false);

        barChart.setData(barData);
        barChart.animateY(1500);
    }
}
