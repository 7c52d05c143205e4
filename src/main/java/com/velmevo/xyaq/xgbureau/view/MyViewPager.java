/*
 * ViewPager whose paging can be switched off at runtime through setSwiped. Paging is on by
 * default.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager，可控制是否可以滑动
 */

public class MyViewPager extends ViewPager {

    private boolean mSwiped = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPager(Context paramContext) {
        this(paramContext, null);
    }

    public void setSwiped(boolean paramBoolean) {
        this.mSwiped = paramBoolean;
    }

    /**
     * With paging off, returning false means touches are not taken from the child pages, so they
     * still receive taps.
     */
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        if (this.mSwiped)
            return super.onInterceptTouchEvent(paramMotionEvent);

        return false;
    }

    /**
     * With paging off, returning true consumes the event without running the pager's scrolling
     * logic, so the page cannot be dragged.
     */
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (this.mSwiped)
            return super.onTouchEvent(paramMotionEvent);

        return true;
    }
}
