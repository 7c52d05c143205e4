/*
 * A TextView that starts an endless marquee on demand.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：startScroll 后单行文字不停横向滚动，无需获得焦点。
 */
public class MarqueeTextview extends TextView {

    public MarqueeTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScroll() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        // The selected state lets the marquee run without focus.
        setSelected(true);
    }
}
