/*
 * Draws a ring progress indicator: a full base ring, an arc from the top going clockwise over
 * progress percent of the circle, the percentage with two decimals, and a caption line under it.
 * dodo sets the caption and the target, then either jumps straight there or animates progress up
 * from 0 with a ValueAnimator whose updates redraw the view. onDraw sizes everything from the
 * smaller side of the view.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * 圆环进度: 灰色底环上按百分比画出进度弧, 中间下方写说明文字 (如"已巡查")
 */
public class MyCircle extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float progress;
    private String text = "";

    public MyCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#666666"));
    }

    /**
     * 从0开始画到 percentage (0-100), 用时 duration 毫秒, 0 则直接画出; 非数字(无任务时 0/0)按0处理
     */
    public void dodo(float percentage, String text, int duration) {
        this.text = text == null ? "" : text;
        // Clamped to 0-100, so 120 draws a full ring and -5 an empty one; NaN becomes 0.
        float target = Float.isNaN(percentage) ? 0 : Math.max(0, Math.min(100, percentage));
        if (animator != null) {
            // A running animation is cancelled first, so two animators never write progress at the
            // same time.
            animator.cancel();
        }
        if (duration <= 0) {
            progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the size, and the oval is inset by that much on each side;
        // for example, a 240 px square gives a 20 px ring on an oval from 20 to 220.
        float stroke = size / 12;
        oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#3FA9F5"));
        // The arc starts at -90 degrees, the top, and sweeps 360 * progress / 100 degrees; for
        // example, a progress of 25 gives a 90-degree quarter.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, ringPaint);
        textPaint.setTextSize(size / 10);
        // The percentage sits a fifth of the size below the center and the caption another eighth
        // below that; Locale.US keeps a dot as the decimal separator.
        canvas.drawText(String.format(Locale.US, "%.2f%%", progress), getWidth() / 2, getHeight() / 2 + size / 5, textPaint);
        canvas.drawText(text, getWidth() / 2, getHeight() / 2 + size / 5 + size / 8, textPaint);
    }
}
