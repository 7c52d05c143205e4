/*
 * A ViewPager subclass that only passes its XML constructor through and adds no behavior of its
 * own.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 督查状态中按片区分页的ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
