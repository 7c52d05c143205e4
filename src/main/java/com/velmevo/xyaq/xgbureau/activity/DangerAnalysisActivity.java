/*
 * Shows a three-page analysis screen. A ViewPager holds time, address and type fragments, each
 * given the "year" extra, and a RadioGroup stays in step with it. Tapping a radio button moves the
 * pager to that button's index, and swiping the pager checks the matching button. currentIndex
 * records the page shown in both directions.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.os.Bundle;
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
import com.velmevo.xyaq.xgbureau.fragment.DangerAddressFragment;
import com.velmevo.xyaq.xgbureau.fragment.DangerTimeFragment;
import com.velmevo.xyaq.xgbureau.fragment.DangerTypeFragment;
import com.velmevo.xyaq.xgbureau.view.CustomViewPager;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class DangerAnalysisActivity extends BaseFragmentActivity {
    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    @Bind(R.id.cv_viewpager)
    CustomViewPager viewpager;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    private String year;
    private int currentIndex = 0;

    private List<Fragment> views;
    private Fragment view1;
    private Fragment view2;
    private Fragment view3;

    public DangerAnalysisActivity() {
        super(R.layout.activity_danger_analysis);
    }

    @Override
    public int getTitleName() {
        return R.string.title_danger_analysis;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void initView() {
        // The launching intent must carry extras holding "year". The value must be read before
        // getFragmentForPage runs, since each fragment copies it into its arguments when it is
        // created.
        year = getIntent().getExtras().getString("year");
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBarView.setTitleText(getTitleName());
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        //ViewPager设置
        views = new ArrayList<>();
        views.add(getFragmentForPage(0));
        views.add(getFragmentForPage(1));
        views.add(getFragmentForPage(2));

        // With three pages and a limit of 2, both other pages stay alive while any one is shown,
        // so no fragment is torn down on a swipe.
        viewpager.setOffscreenPageLimit(2);

        viewpager.setAdapter(new FragmentsAdapter(mContext.getSupportFragmentManager(), views));
        viewpager.setCurrentItem(currentIndex);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The page index is the button's position among the group's children. The buttons
                // must therefore be the group's children in page order: checking the second child
                // gives index 1 and shows DangerAddressFragment.
                RadioButton rb = (RadioButton) mContext.findViewById(checkedId);
                rb.setChecked(true);
                currentIndex = radioGroup.indexOfChild(rb);
                viewpager.setCurrentItem(currentIndex);
            }
        });
        /**
         * 监听ViewPager划过的位置
         */
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                RadioButton rb = null;
                // position + 1 maps pages 0 to 2 onto rb1 to rb3, and the pager holds exactly
                // three fragments. Checking the button fires the radio listener, which sets the
                // pager to this same position.
                switch (position + 1) {
                    case 1:
                        rb = (RadioButton) mContext.findViewById(R.id.rb1);
                        break;
                    case 2:
                        rb = (RadioButton) mContext.findViewById(R.id.rb2);
                        break;
                    case 3:
                        rb = (RadioButton) mContext.findViewById(R.id.rb3);
                        break;
                }
                rb.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Creates each page's fragment on first request and caches it in view1 to view3, each with a
     * Bundle holding year. Later calls for the same position return the cached instance, and any
     * position other than 0 to 2 returns null.
     */
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = null;
        Bundle b;
        if (position == 0) {
            if (view1 == null) {
                view1 = new DangerTimeFragment();
                b = new Bundle();
                b.putString("year", year);
                view1.setArguments(b);
            }
            fragment = view1;
        } else if (position == 1) {
            if (view2 == null) {
                view2 = new DangerAddressFragment();
                b = new Bundle();
                b.putString("year", year);
                view2.setArguments(b);
            }
            fragment = view2;
        } else if (position == 2) {
            if (view3 == null) {
                view3 = new DangerTypeFragment();
                b = new Bundle();
                b.putString("year", year);
                view3.setArguments(b);
            }
            fragment = view3;
        }
        return fragment;
    }

    @Override
    public void initData() {
    }
}
