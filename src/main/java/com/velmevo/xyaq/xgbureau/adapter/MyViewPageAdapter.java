package com.velmevo.xyaq.xgbureau.adapter;

import android.view.View;

import com.velmevo.xyaq.xgbureau.view.HorizontalScrollMenu;

import java.util.List;

/**
 * The type My view page adapter.
 */
public abstract class MyViewPageAdapter {

    private HorizontalScrollMenu mHorizontalScrollMenu;

    /**
     * Sets horizontal scroll menu.
     *
     * @param mHorizontalScrollMenu the m horizontal scroll menu
     */
    public void setHorizontalScrollMenu(HorizontalScrollMenu mHorizontalScrollMenu) {
        this.mHorizontalScrollMenu = mHorizontalScrollMenu;
    }

    /**
     * Gets horizontal scroll menu.
     *
     * @return the horizontal scroll menu
     */
    public HorizontalScrollMenu getHorizontalScrollMenu() {
        return mHorizontalScrollMenu;
    }


    /**
     * Get menu items list.
     *
     * @return the list
     */
    public abstract List<String> getMenuItems();

    /**
     * Get content views list.
     *
     * @return the list
     */
    public abstract List<View> getContentViews();


    /**
     * Notify data set changed.
     */
    public void notifyDataSetChanged() {
        mHorizontalScrollMenu.notifyDataSetChanged(this);
    }


    /**
     * On menu changed.
     */
    public abstract void onMenuChanged(View ment);

    public abstract void onPageChanged(View view,int position,boolean isLeft);
}
