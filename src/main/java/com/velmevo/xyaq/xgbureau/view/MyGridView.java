/*
 * A GridView that grows to its full content height under parents that set no height limit, and
 * that lets a listener handle touches landing outside any cell. Such touches still go to GridView,
 * but on ACTION_UP the listener's return value decides whether the event counts as consumed.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 嵌套在ScrollView或列表条目中时高度撑开的GridView；可监听点击格子以外的空白处
 */
public class MyGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        /**
         * @param motionEvent 触摸动作(MotionEvent.ACTION_UP)
         * @return 是否消费该事件
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 在ScrollView、列表条目等不限高度的父布局里撑开显示全部条目；
        // 父布局给了高度时照常measure，条目多时还能自己滚动
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, so AT_MOST with it lets
            // the grid measure every row.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchInvalidPosListener != null && isEnabled()
                && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            // 空白处：抬起时交给监听
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                super.onTouchEvent(event);
                return mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
            }
            // Other actions on blank space are claimed, so the rest of the gesture keeps reaching
            // this view until the finger lifts.
            super.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
