/*
 * Inflates a title bar layout into this FrameLayout and keeps its four children: the left image
 * button, the title text, the right text button and the right image button. Setters control their
 * visibility, text, icons and click listeners. A background colour is applied only when the XML
 * gave none.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;

/**
 * 通用标题栏：左按钮(title_btn_left)、标题(title_txt)、右文字按钮(title_btn_right)、右图片按钮
 * 按钮的点击监听直接设在按钮上，所以 onClick(View) 可以按 v.getId() 区分。
 */
public class TitleBarView extends FrameLayout {

    /**
     * 图标所在的一侧
     */
    public enum Orientation {
        LEFT
    }

    private ImageButton btnLeft;
    private TextView tvTitle;
    private Button btnRight;
    private ImageButton imgBtnRight;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated views inside this view, so the findViewById calls
        // below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        btnLeft = (ImageButton) findViewById(R.id.title_btn_left);
        tvTitle = (TextView) findViewById(R.id.title_txt);
        btnRight = (Button) findViewById(R.id.title_btn_right);
        imgBtnRight = (ImageButton) findViewById(R.id.title_btn_img_right);
        // 布局里没给背景时用标题栏默认颜色
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bg);
        }
    }

    /**
     * 设置左按钮、标题、右按钮的可见性(View.VISIBLE/INVISIBLE/GONE)
     */
    public void setCommonTitle(int leftVisibility, int titleVisibility, int rightVisibility) {
        // The right image button keeps its current visibility in this overload.
        btnLeft.setVisibility(leftVisibility);
        tvTitle.setVisibility(titleVisibility);
        btnRight.setVisibility(rightVisibility);
    }

    /**
     * 同上，第四个参数是右侧图片按钮的可见性
     */
    public void setCommonTitle(int leftVisibility, int titleVisibility, int rightVisibility, int imageRightVisibility) {
        setCommonTitle(leftVisibility, titleVisibility, rightVisibility);
        imgBtnRight.setVisibility(imageRightVisibility);
    }

    public void setBtnLeft(int icon, Orientation orientation) {
        btnLeft.setImageResource(icon);
    }

    public void setTitleText(int txtRes) {
        tvTitle.setText(txtRes);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setBtnRight(int txtRes) {
        btnRight.setText(txtRes);
    }

    public void setBtnRight(String text) {
        btnRight.setText(text);
    }

    public void setImageBtnRight(int icon) {
        imgBtnRight.setImageResource(icon);
    }

    /**
     * Listeners go on the child views, not on the bar itself, so a click on an empty part of the
     * bar reaches none of them.
     */
    public void setBtnLeftOnclickListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setBtnRightOnclickListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }

    public void setImageBtnRightOnclickListener(View.OnClickListener listener) {
        imgBtnRight.setOnClickListener(listener);
    }

    /**
     * 点击标题文字
     */
    public void setTextOnclickListener(View.OnClickListener listener) {
        // Setting a click listener also makes the TextView clickable.
        tvTitle.setOnClickListener(listener);
    }
}
