/*
 * A ListView subclass whose only change is the height measure spec it uses.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套在ScrollView或列表条目中时高度撑开、显示全部条目的ListView
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 在ScrollView、列表条目等不限高度的父布局里撑开显示全部条目；
        // 父布局给了高度时照常measure，条目多时还能自己滚动
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, so AT_MOST with it lets
            // the list size itself to all of its rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
