/*
 * Compound view that inflates map_circle into itself and shows a number and a name in two separate
 * text views.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;

public class MyMapCircle  extends LinearLayout {
    private Context mContext;
    private TextView map_num;
    private TextView map_name;
    public MyMapCircle(Context context){
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Both constructors call this, so the two TextView fields are set before setNumAName runs.
     * Inflating with this as the root makes the layout's views children of this LinearLayout.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.map_circle,this);
        map_num = (TextView)findViewById(R.id.map_num);
        map_name = (TextView)findViewById(R.id.map_name);
    }

    public MyMapCircle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void  setNumAName(String num,String name){
        map_num.setText(num);
        map_name.setText(name);
    }
}
