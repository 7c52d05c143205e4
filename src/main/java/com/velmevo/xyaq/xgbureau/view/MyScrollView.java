/*
 * A ScrollView subclass that adds nothing beyond passing its XML constructor through.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 统计页外层的ScrollView (内嵌排行列表)
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
