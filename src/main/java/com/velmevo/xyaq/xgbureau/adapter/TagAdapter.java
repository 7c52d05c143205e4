/*
 * Supplies tag data and tag views to a FlowLayout and keeps the set of selected positions;
 * changing the selection tells the one registered listener to refresh.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.view.View;

import com.velmevo.xyaq.xgbureau.view.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的标签适配器
 */
public abstract class TagAdapter<T> {

    public interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> mTagDatas;
    private Set<Integer> mSelected = new HashSet<>();
    private OnDataChangedListener mListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mListener = listener;
    }

    /**
     * 设置选中的标签位置，已显示的标签随之刷新
     */
    public void setSelectedList(int... positions) {
        // Replaces the old selection instead of adding to it; a position passed twice is kept
        // once.
        mSelected.clear();
        for (int p : positions) mSelected.add(p);
        if (mListener != null) mListener.onChanged();
    }

    public Set<Integer> getSelectedList() {
        // Returns the live set, so changes made through it do not reach the listener.
        return mSelected;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
