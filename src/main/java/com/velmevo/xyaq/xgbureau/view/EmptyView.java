/*
 * A FrameLayout that inflates the empty-list layout into itself and keeps its tip text and icon,
 * so callers can change the message and show or hide the icon.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;

/**
 * 列表无数据时的提示，一般交给 ListView.setEmptyView 控制显示
 */
public class EmptyView extends FrameLayout {

    private TextView tvTip;
    private ImageView ivTip;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        tvTip = (TextView) findViewById(R.id.empty_tip_text);
        ivTip = (ImageView) findViewById(R.id.empty_tip_img);
    }

    /**
     * @param tip            提示文字
     * @param iconVisibility 提示图标的可见性
     */
    public void setEmptyTip(int tip, int iconVisibility) {
        // tip is a string resource id in this overload; iconVisibility takes View.VISIBLE,
        // INVISIBLE or GONE and is passed straight to the icon.
        tvTip.setText(tip);
        ivTip.setVisibility(iconVisibility);
    }

    public void setEmptyTip(String tip, int iconVisibility) {
        tvTip.setText(tip);
        ivTip.setVisibility(iconVisibility);
    }
}
