/*
 * A full-size overlay that inflates the loading layout into itself, starts hidden, and is shown or
 * hidden only by switching its own visibility between VISIBLE and GONE.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velmevo.xyaq.xgbureau.R;

/**
 * 列表加载中的全屏提示，默认隐藏
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }
}
