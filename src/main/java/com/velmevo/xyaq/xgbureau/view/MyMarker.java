/*
 * Compound view that inflates location_marker into itself and shows a name and a number together
 * in one text view.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;

public class MyMarker extends LinearLayout {
    private Context mContext;
    private TextView marker_name;
    private TextView marker_num;

    public MyMarker(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Both constructors call this, so the text fields are looked up before setNumAName runs.
     * Inflating with this as the root makes the layout's views children of this view.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.location_marker,this);
        marker_name = (TextView)findViewById(R.id.marker_name);
        marker_num = (TextView)findViewById(R.id.marker_num);
    }

    public MyMarker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Writes name, then three spaces, then num into marker_name. For example, name A with num 5
     * gives "A   5".
     */
    public void  setNumAName(String num,String name){
        marker_name.setText(name + "   " +num);
    }
}
