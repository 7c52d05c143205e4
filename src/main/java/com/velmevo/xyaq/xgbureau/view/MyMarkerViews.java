package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import org.android.agoo.common.CallBack;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerViews extends MarkerView {


    private CallBack mCallBack;
    private TextView tvContent;
    /**
     * Suffix placed after the x index; defaults to "日" unless given in the constructor.
     */
    private String detail = "日";

    public MyMarkerViews(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = (TextView)findViewById(R.id.tvContent);
    }

    public MyMarkerViews(Context context, int layoutResource,String detail) {
        super(context, layoutResource);
        this.detail = detail;
        tvContent = (TextView)findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            LogUtils.i("chart1",ce.getVal() + "=" + ce.getHigh() + "=" + ce.getXIndex());
            // Text is index, then detail, then rounded high value, then "次", e.g. "3日12次".
            tvContent.setText("" + ce.getXIndex()+detail+ Utils.formatNumber(ce.getHigh(), 0, true)+"次");
        } else {

            tvContent.setText("" + e.getXIndex()+detail+Utils.formatNumber(e.getVal(), 0, true)+"次");
        }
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
