/*
 * Draws a short label with its characters spread evenly across a width copied from another
 * TextView's text, so labels of different lengths line up at both ends. setTitleWidth stores that
 * width and triggers both measure and draw. onMeasure widens the view to fit the width, and onDraw
 * places each character by hand. Until a width is set, or when the text has fewer than two
 * characters, the view draws as a plain TextView.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的标题: 文字按字平均分布在 setTitleWidth 给出的宽度内, 使几行长短不一的标题对齐
 */
public class JustifyTextView extends TextView {
    /**
     * Width in pixels to span, measured with the other view's paint; 0 means no width has been
     * set.
     */
    private float titleWidth;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以 view 的文字宽度作为本标题的宽度
     */
    public void setTitleWidth(TextView view) {
        titleWidth = view.getPaint().measureText(view.getText().toString());
        // Both calls are needed because the new width changes the measured size as well as where
        // the characters are drawn.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = (int) Math.ceil(titleWidth) + getPaddingLeft() + getPaddingRight();
        if (titleWidth > 0 && getMeasuredWidth() < width) {
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        if (titleWidth <= 0 || text.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // 字间距 = (总宽 - 文字宽) / (字数 - 1)
        float gap = (titleWidth - paint.measureText(text)) / (text.length() - 1);
        float x = getPaddingLeft();
        // ascent is negative, so subtracting descent and ascent from the content height and
        // halving the result puts the baseline where the glyphs sit centred vertically.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()
                - paint.descent() - paint.ascent()) / 2;
        for (int i = 0; i < text.length(); i++) {
            String c = String.valueOf(text.charAt(i));
            canvas.drawText(c, x, y, paint);
            // Each step moves by the character's own width plus the gap. For example, a titleWidth
            // of 120 with three characters 60 wide in total gives a gap of 30.
            x += paint.measureText(c) + gap;
        }
    }
}
