/*
 * Keeps its own Matrix and resets it to a centred fit whenever the drawable or the view size
 * changes; zoom is tracked as a multiple of that fit. Pinches go to a ScaleGestureDetector and
 * other touches to a GestureDetector, which zooms on double tap, pans on scroll and forwards taps
 * and long presses as clicks. Each zoom or pan ends in fixTranslate.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: 双指缩放、双击放大/还原、放大后拖动; 单击和长按仍交给点击监听
 */
public class TouchImageView extends ImageView {
    /**
     * The upper limit for scale; the lower limit is 1, the fitted size.
     */
    private static final float MAX_SCALE = 3f;

    private final Matrix mMatrix = new Matrix();
    /**
     * 相对于适应屏幕大小的缩放倍数
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout, so a double tap never also counts as a
                // click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, the factor 1/scale returns to the fit; at the fit the image
                // doubles around the tap. At scale 2.5 the factor is 0.4 and the target is 1.
                zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so
                // negating them moves the image with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixTranslate();
                return true;
            }
        });
    }

    /**
     * 始终按矩阵绘制, 适应大小由本类计算
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any requested type becomes MATRIX, since ImageView applies setImageMatrix only in that
        // mode.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a drawable before this class's fields exist
        if (mMatrix != null) {
            fitCenter();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the image and drops any zoom.
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // During a pinch the gesture detector gets no events, so two-finger moves neither pan nor
        // register as taps.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 放大后图片还能往该方向拖动时, 外层 ViewPager 不翻页
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF r = imageRect();
        if (r == null) {
            return false;
        }
        // The half-pixel tolerance absorbs float rounding. At the fit the edges sit inside the
        // view, so both directions return false and a pager can turn the page.
        return direction < 0 ? r.left < -0.5f : r.right > getWidth() + 0.5f;
    }

    /**
     * 图片完整居中显示
     */
    private void fitCenter() {
        Drawable d = getDrawable();
        if (d == null || getWidth() <= 0 || getHeight() <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio keeps the whole image visible. A 1080x1920 view and a 540x540 image
        // give s=2, making the image 1080x1080 and shifting it down by 420.
        float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        mMatrix.setScale(s, s);
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2, (getHeight() - d.getIntrinsicHeight() * s) / 2);
        scale = 1f;
        setImageMatrix(mMatrix);
    }

    private void zoom(float factor, float px, float py) {
        // Clamps the absolute scale to the range 1 to 3 and applies only the ratio to the matrix.
        // Scale 2 with factor 2 targets 3, so postScale(1.5) runs around the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        mMatrix.postScale(target / scale, target / scale, px, py);
        scale = target;
        fixTranslate();
    }

    /**
     * 比控件小的方向居中, 比控件大的方向不留空白
     */
    private void fixTranslate() {
        RectF r = imageRect();
        if (r == null) {
            return;
        }
        mMatrix.postTranslate(offset(r.left, r.right, getWidth()), offset(r.top, r.bottom, getHeight()));
        setImageMatrix(mMatrix);
    }

    /**
     * Gives one axis's shift. An image that fits is centred: size 1000 and an image spanning 100
     * to 700 give 400/2-100=100, moving it to 200 to 800. A larger image spanning 50 to 1550 gets
     * -50, which puts its left edge at 0.
     */
    private static float offset(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's own pixel bounds through the matrix to get its on-screen rectangle.
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(r);
        return r;
    }
}
