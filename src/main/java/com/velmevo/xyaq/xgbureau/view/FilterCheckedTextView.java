/*
 * Adds nothing to CheckedTextView beyond the code and XML constructors, so its checked-state look
 * depends entirely on the resources applied to it.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * 筛选项：选中时换成选中样式(背景、文字颜色用 state_checked 选择器)。
 * 放在 TagFlowLayout 里时跟随外层 TagView 的选中状态。
 */
public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        super(context);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
