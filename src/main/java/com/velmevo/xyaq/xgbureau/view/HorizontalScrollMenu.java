/*
 * Builds a vertical layout in code: a white bar holding a horizontally scrolling RadioGroup of
 * category buttons plus a "更多" text button, and below it a MyViewPager that fills the rest.
 * notifyDataSetChanged reads the menu titles and content views from a MyViewPageAdapter, makes one
 * RadioButton per title, and sets a PagerAdapter over the views. Tapping a button moves the pager.
 * The page-change listener then checks the matching button, scrolls it into view and calls
 * adapter.onPageChanged with that page's view, its index and whether the move went left.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.MyViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向分类菜单: 上方可横向滚动的分类按钮和"更多"按钮, 下方每个分类一页; 页面切换时交给 MyViewPageAdapter.onPageChanged
 */
public class HorizontalScrollMenu extends LinearLayout {
    private HorizontalScrollView scroll;
    private RadioGroup menu;
    private MyViewPager pager;
    private MyViewPageAdapter adapter;
    private List<View> views = new ArrayList<>();
    /**
     * Index of the selected page, kept so onPageSelected can tell whether the new page lies to the
     * left of the old one.
     */
    private int current;

    public HorizontalScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // h is 44dp; it is the height of the bar, the scroll area and the buttons, and the 更多
        // button is h + 8dp wide.
        int h = dp(44);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        menu = new RadioGroup(context);
        menu.setOrientation(HORIZONTAL);
        scroll.addView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h));
        // Zero width with weight 1 gives the scroll area all the bar width that the 更多 button
        // leaves.
        bar.addView(scroll, new LayoutParams(0, h, 1));
        TextView more = new TextView(context);
        more.setText("更多");
        more.setGravity(Gravity.CENTER);
        more.setTextColor(ContextCompat.getColor(context, R.color.title_bg));
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.onMenuChanged(v);
                }
            }
        });
        bar.addView(more, new LayoutParams(h + dp(8), h));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, h));
        pager = new MyViewPager(context);
        pager.setId(View.generateViewId());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Computed before current is updated; for example, moving from page 3 to page 1
                // gives left = true.
                boolean left = position < current;
                current = position;
                check(position);
                adapter.onPageChanged(views.get(position), position, left);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setSwiped(boolean swiped) {
        pager.setSwiped(swiped);
    }

    public void setAdapter(MyViewPageAdapter adapter) {
        // The adapter gets a back reference to this menu before the menu is rebuilt from it.
        adapter.setHorizontalScrollMenu(this);
        notifyDataSetChanged(adapter);
    }

    /** 按适配器重建菜单和页面, 并显示第一页 */
    public void notifyDataSetChanged(MyViewPageAdapter adapter) {
        this.adapter = adapter;
        // Old buttons are removed first, so calling this again replaces the menu instead of adding
        // to it.
        menu.removeAllViews();
        List<String> items = adapter.getMenuItems();
        // Button i and page i are matched only by index, because check(position) picks the menu
        // child at the page's position.
        views = adapter.getContentViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            RadioButton rb = new RadioButton(getContext());
            // Removing the radio circle leaves only the text, colored by the filter_check_text
            // color state list.
            rb.setButtonDrawable((Drawable) null);
            rb.setGravity(Gravity.CENTER);
            rb.setPadding(dp(14), 0, dp(14), 0);
            rb.setText(items.get(i));
            rb.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.filter_check_text));
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            menu.addView(rb, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT));
        }
        // Each page is the adapter's view object itself and serves as its own key, so
        // isViewFromObject is a plain identity check.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Page 0 is checked and reported here with left = false; with no views, nothing is checked
        // or reported.
        current = 0;
        if (!views.isEmpty()) {
            check(0);
            adapter.onPageChanged(views.get(0), 0, false);
        }
    }

    /** 选中第 position 个分类并切到该页 */
    public void initCheckItems(int position) {
        // Checks the button first and then moves the pager; if the page actually changes, the page
        // listener checks it again and notifies the adapter.
        check(position);
        pager.setCurrentItem(position);
    }

    private void check(int position) {
        RadioButton rb = (RadioButton) menu.getChildAt(position);
        rb.setChecked(true);
        // Scrolls so that the checked button's left edge sits at the start of the visible strip,
        // as far as the scroll range allows.
        scroll.smoothScrollTo(rb.getLeft(), 0);
    }

    private int dp(int v) {
        // Converts dp to pixels for this screen, and the cast drops any fraction; for example,
        // 44dp at density 1.5 gives 66.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
