/*
 * Shows two meeting-statistics fragments in a pager, switched either by swiping or by a two-button
 * radio group. initView builds the fragment list through getFragmentForPage before creating the
 * pager adapter, so list order is page order. The radio listener and the page listener both write
 * the shared index. A checked button moves the pager to that button's child position, and a newly
 * selected page checks rb1 or rb2 in return.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.FragmentsAdapter;
import com.velmevo.xyaq.xgbureau.base.BaseFragmentActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.fragment.Staistics1Fragment;
import com.velmevo.xyaq.xgbureau.fragment.Staistics2Fragment;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.CustomViewPager;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：会议统计
 */
public class AttendanceStatisticsActivity extends BaseFragmentActivity{
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.viewPager)
    CustomViewPager viewPager;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Current page position, updated by both listeners; its starting value of 0 opens the first
     * statistics page.
     */
    private int index = 0;
    /**
     * Adapter pages in order: the first statistics fragment at position 0 and the second at
     * position 1.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Each page's fragment is created once and reused by getFragmentForPage.
     */
    private Fragment view1, view2;

    public AttendanceStatisticsActivity() {
        super(R.layout.activity_attendance_statistics);
    }

    @Override
    public int getTitleName() {
        return R.string.title_25;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE,
                View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        fragments.add(getFragmentForPage(0));
        fragments.add(getFragmentForPage(1));
        // With two pages, keeping one page offscreen keeps both fragments alive while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentsAdapter(mContext.getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(index);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Resolves the checked id to its button through the activity's view tree.
                RadioButton rb = (RadioButton) mContext.findViewById(checkedId);
                rb.setChecked(true);

                // The button's position among the group's children is used as the page number; for
                // example, the first child gives 0 and shows the first page. The button order in
                // the layout must match the page order.
                index = radioGroup.indexOfChild(rb);
                viewPager.setCurrentItem(index);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.i("移动", position + "==" + positionOffset + "==" + positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                RadioButton rb = null;
                // Page 0 becomes case 1 and checks rb1, and page 1 becomes case 2 and checks rb2;
                // no other position picks a button.
                switch (position + 1) {
                    case 1:
                        rb = (RadioButton) mContext.findViewById(R.id.rb1);
                        break;
                    case 2:
                        rb = (RadioButton) mContext.findViewById(R.id.rb2);
                        break;
                }



                // This check fires the radio listener too, which computes the index of the page
                // already selected.
                rb.setChecked(true);

            }
        });
    }

    /**
     * Returns the fragment for page 0 or 1 and creates it the first time it is asked for; other
     * indexes return null. The parameter shadows the index field.
     */
    public Fragment getFragmentForPage(int index) {
        Fragment fragment = null;
        if (index == 0) {
            if (view1 == null) {
                view1 = new Staistics1Fragment();
            }
            fragment = view1;
        } else if (index == 1) {
            if (view2 == null) {
                view2 = new Staistics2Fragment();
            }
            fragment = view2;
        }
        return fragment;
    }
    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {

    }
}
