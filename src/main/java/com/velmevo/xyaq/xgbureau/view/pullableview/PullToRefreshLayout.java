/*
 * Watches every touch in dispatchTouchEvent. When the content cannot scroll further up, downward
 * moves at half the finger's speed shift the content down and reveal the header; when it cannot
 * scroll further down, upward moves reveal the footer. Releasing past triggerDist holds the view
 * open, changes state and calls the listener, while shorter pulls spring back. While refreshing or
 * loading, touches pass straight to the content until refreshFinish or loadmoreFinish resets.
 */
package com.velmevo.xyaq.xgbureau.view.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载的容器。
 * 布局里写的子view就是内容(ScrollView、ListView等)，头部和底部由本类自己加上。
 * 内容滚到顶后继续下拉超过头部高度松手即刷新，滚到底后继续上拉超过底部高度松手即加载更多；
 * 回调里或请求结束后调用 refreshFinish/loadmoreFinish 收起。
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Any value other than SUCCEED shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Pulls are tracked only in INIT.
     */
    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /**
     * 手指移动距离与拉动距离之比
     */
    private static final float RADIO = 2f;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener mListener;
    private List<View> contentViews = new ArrayList<>();
    private View refreshView;
    private View loadmoreView;
    private TextView refreshStateText;
    private TextView loadStateText;

    private int state = INIT;
    private float lastY;
    /**
     * pullDownY is never negative and pullUpY never positive. Each branch starts only while the
     * other offset is zero, so at most one of them is nonzero.
     */
    private float pullDownY;
    private float pullUpY;
    private boolean pulling;
    private boolean canPullUp = true;
    private float triggerDist;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels, which is 120 px at density 2; it is also the height of the header and
        // the footer.
        triggerDist = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Captured before the header and footer are added, so only the XML children are translated
        // and asked whether they can scroll.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        refreshView = inflater.inflate(R.layout.view_refresh_head, this, false);
        loadmoreView = inflater.inflate(R.layout.view_load_more, this, false);
        // The header and footer are exactly triggerDist tall, so a pull that reaches the trigger
        // shows them fully.
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) triggerDist, Gravity.TOP));
        addView(loadmoreView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) triggerDist, Gravity.BOTTOM));
        refreshStateText = (TextView) refreshView.findViewById(R.id.refresh_head_text);
        loadStateText = (TextView) loadmoreView.findViewById(R.id.load_more_text);
        moveTo(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 关闭上拉加载
     */
    public void ClosePullUp() {
        canPullUp = false;
    }

    /**
     * 刷新结束，收起头部
     *
     * @param refreshResult SUCCEED 或 FAIL
     */
    public void refreshFinish(int refreshResult) {
        refreshStateText.setText(refreshResult == SUCCEED ? R.string.view_refresh_succeed : R.string.view_refresh_fail);
        reset();
    }

    /**
     * 加载结束，收起底部
     *
     * @param refreshResult SUCCEED 或 FAIL
     */
    public void loadmoreFinish(int refreshResult) {
        loadStateText.setText(refreshResult == SUCCEED ? R.string.view_load_succeed : R.string.view_load_fail);
        reset();
    }

    private void reset() {
        state = INIT;
        pullDownY = 0;
        pullUpY = 0;
        moveTo(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing or loading, moves reach the content unchanged.
                if (state != INIT) {
                    break;
                }
                float dy = (ev.getY() - lastY) / RADIO;
                lastY = ev.getY();
                // A pull-down continues once started, or starts on a downward move while no
                // pull-up is active and the content is at its top. Pushing back is clamped at 0:
                // pullDownY 30 with dy -50 gives 0.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && !canContentScroll(-1))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    refreshStateText.setText(pullDownY >= triggerDist
                            ? R.string.view_release_to_refresh : R.string.view_pull_to_refresh);
                    moveTo(pullDownY);
                } else if (canPullUp && (pullUpY < 0 || (dy < 0 && !canContentScroll(1)))) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    loadStateText.setText(-pullUpY >= triggerDist
                            ? R.string.view_release_to_load : R.string.view_pullup_to_load);
                    moveTo(pullUpY);
                } else {
                    // Neither pull applies, so the move goes to the content as usual.
                    break;
                }
                if (!pulling) {
                    // 开始拉动，取消子view已收到的按下事件
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Sent once per pull, through super so this method's own switch does not
                    // handle it; the content then drops its pressed state and pending click.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release that ends a pull is consumed, so the content never receives it.
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        // With a trigger of 120, pullDownY 130 becomes REFRESHING and the content is held at 120
        // with the header fully shown.
        if (pullDownY >= triggerDist) {
            state = REFRESHING;
            refreshStateText.setText(R.string.view_refreshing);
            moveTo(triggerDist);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (-pullUpY >= triggerDist) {
            state = LOADING;
            loadStateText.setText(R.string.view_loading_more);
            moveTo(-triggerDist);
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            reset();
        }
    }

    /**
     * direction 为负表示能否继续向上滚，为正表示能否继续向下滚
     */
    private boolean canContentScroll(int direction) {
        // True if any visible content view can still scroll that way; with no content views it is
        // false, so pulls start at once.
        for (View v : contentViews) {
            if (v.getVisibility() == VISIBLE && v.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 内容整体平移 offset，正数露出头部，负数露出底部
     */
    private void moveTo(float offset) {
        // The header sits above the top by its own height, so its bottom edge follows the
        // content's top: offset 50 with trigger 120 places it at -70. The footer mirrors this
        // below the bottom edge and is fully in view at offset -120.
        for (View v : contentViews) {
            v.setTranslationY(offset);
        }
        refreshView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        refreshView.setTranslationY(offset - triggerDist);
        loadmoreView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        loadmoreView.setTranslationY(triggerDist + offset);
    }
}
