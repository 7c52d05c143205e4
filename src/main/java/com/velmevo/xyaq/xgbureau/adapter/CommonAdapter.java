/*
 * Binds a caller-owned list to a ListView-style view. getView reuses the holder stored on a
 * recycled row, or inflates a new one through MyViewHolder, then passes that holder and the item
 * at the position to the subclass's convert.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器：子类只需实现 convert 绑定一条数据。
 * 持有调用方传入的 List，修改后 notifyDataSetChanged 即可。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> adapterDatas;
    private int adapterLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.context = context;
        this.adapterDatas = datas;
        this.adapterLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return adapterDatas == null ? 0 : adapterDatas.size();
    }

    @Override
    public T getItem(int position) {
        return adapterDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever convert last set on it, so convert must set every view it
        // uses.
        MyViewHolder holder = MyViewHolder.get(context, convertView, parent, adapterLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(MyViewHolder holder, T item);
}
