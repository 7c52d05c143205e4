/*
 * An EditText that listens to its own focus and text changes to show or hide a clear icon in the
 * right compound-drawable slot. A touch released over that slot clears the text. The constructor
 * sets the icon up, the listeners toggle it, and onTouchEvent acts only while the icon is shown.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.velmevo.xyaq.xgbureau.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示删除图标，点一下清空
 */
public class ClearEditTextView extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private boolean hasFoucs;

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //布局里没有设置drawableRight时用默认的删除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_edit_clear);
        }
        // setCompoundDrawables draws with bounds already set, so without this call the icon would
        // have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call would replace this listener, and the icon would
        // stop following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 抬起的位置落在删除图标上时清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone runs from the start of the right padding block to the inner edge of
            // paddingRight. For example, with width 400, paddingRight 10 and totalPaddingRight 58,
            // an x between 342 and 390 clears the text.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Checked so that text set while the field is unfocused, such as from code, does not show
        // the icon.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
