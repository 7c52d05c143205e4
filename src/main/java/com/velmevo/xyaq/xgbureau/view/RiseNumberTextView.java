/*
 * A TextView that counts up from 0 to a stored number. withNumber stores the target, whether it is
 * an int, and a suffix. start then runs a ValueAnimator over duration milliseconds that rewrites
 * the text on each frame, reading whatever number was stored last. When the animator ends, the
 * exact target is shown and the optional EndListener is called.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 数字从0滚动到目标值的TextView，withNumber 的字符串参数是数字后面的后缀
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {

    public interface EndListener {
        void onEndFinish();
    }

    /**
     * Animation length in milliseconds; it stays at one second unless setDuration is called.
     */
    private long duration = 1000;
    private float number;
    private boolean isInt;
    private String suffix = "";
    private EndListener endListener;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void withNumber(int number, String suffix) {
        this.number = number;
        this.isInt = true;
        this.suffix = suffix == null ? "" : suffix;
    }

    @Override
    public void withNumber(float number, String suffix) {
        this.number = number;
        this.isInt = false;
        this.suffix = suffix == null ? "" : suffix;
    }

    @Override
    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the stored target once more, so the final text comes from number itself
                // and not from the last animated frame.
                show(number);
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private void show(float value) {
        // Int mode truncates toward zero, and float mode uses two decimals with a dot; for
        // example, 3.456 with suffix "%" shows 3.46%, and 7.9 in int mode shows 7.
        setText((isInt ? String.valueOf((int) value) : String.format(Locale.US, "%.2f", value)) + suffix);
    }
}
