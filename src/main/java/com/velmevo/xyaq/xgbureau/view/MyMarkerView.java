package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerView extends MarkerView {


    private TextView tvContent;
    private BarData barData;

    /**
     * barData supplies the x-axis labels; it must be the same data the chart shows, or the index
     * lookups below may fail.
     */
    public MyMarkerView(Context context, int layoutResource, BarData barData) {
        super(context, layoutResource);

        tvContent = (TextView)findViewById(R.id.tvContent);
        this.barData = barData;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // For candle entries the high value is shown, rounded to no decimals with thousands
            // grouping.
            tvContent.setText( barData.getXVals().get(e.getXIndex()) +"\n共有 " + Utils.formatNumber(ce.getHigh(), 0, true)+" 条记录");
        } else {

            tvContent.setText(barData.getXVals().get(e.getXIndex()) + "\n共有 " + Utils.formatNumber(e.getVal(), 0, true) + " 条记录");
        }
        // Throws if the entry's x index lies outside barData's label list.
        LogUtils.i("chart",barData.getXVals().get(e.getXIndex()));

    }

    /**
     * Negative half width centers the marker horizontally on the touched point.
     */
    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    /**
     * Negative full height places the marker entirely above the value.
     */
    @Override
    public int getYOffset(float ypos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }


}
