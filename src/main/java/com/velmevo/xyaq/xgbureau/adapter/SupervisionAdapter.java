/*
 * Pages a ViewPager through a list of views that were built beforehand. Each page adds its view to
 * the container and removes it when destroyed, and the view itself is the page key.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 督查状态的分页: 每页一个已建好的列表 View, 列表改变后 notifyDataSetChanged 重建全部页面
 */
public class SupervisionAdapter extends PagerAdapter {
    private List<View> mViewList;

    public SupervisionAdapter(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as the key, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view still attached here could not be added again when its page comes back.
        container.removeView((View) object);
    }

    // 页面 View 每次都是新建的, 旧页面一律重建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
