/*
 * Holds one inflated row for CommonAdapter. The holder is stored as the row view's tag, so a
 * recycled row returns its holder instead of being inflated again. Child views found by id are
 * cached in a SparseArray. The setters return the holder so calls can be chained.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * CommonAdapter 的条目 ViewHolder，缓存条目里按 id 找到的 view
 */
public class MyViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;
    private int mPosition;

    private MyViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        // Passing parent with attachToRoot false keeps the layout's own size params without adding
        // the row to the list.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 上的 holder，没有则新建
     */
    public static MyViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A view tagged with anything other than a holder is not reused; a fresh row is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof MyViewHolder)) {
            return new MyViewHolder(context, parent, layoutId, position);
        }
        MyViewHolder holder = (MyViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 当前绑定的数据位置
     */
    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that is not in the row stores null, so findViewById runs again on the next call
        // for it.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so the caller's target type must match the real view or the
        // assignment throws ClassCastException.
        return (V) view;
    }

    public MyViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public MyViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }
}
