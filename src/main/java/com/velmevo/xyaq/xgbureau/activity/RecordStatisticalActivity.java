/*
 * Hosts a day and a month statistics fragment in R.id.fl_content, switched by the radio group.
 * initView reads the extras once into bundle, adds the day fragment at once, and wires the radio
 * group to showPage. showPage adds the month fragment on first use and after that only toggles
 * visibility. Each fragment receives its own copy of the extras.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseFragmentActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.fragment.RecordDayFragment;
import com.velmevo.xyaq.xgbureau.fragment.RecordMonthFragment;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

/**
 * 巡查统计(按学校账号): 日统计、月统计两页。
 * tag "1" 教育局查看某学校, 标题为学校名称; "2" 学校查看本校
 */
public class RecordStatisticalActivity extends BaseFragmentActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Extras of the starting intent, read in initView; the screen requires the intent to carry
     * extras, since "tag" is read from them directly.
     */
    private Bundle bundle;
    private Fragment dayFragment, monthFragment;

    public RecordStatisticalActivity() {
        super(R.layout.activity_record_statistical);
    }

    @Override
    public int getTitleName() {
        return R.string.title_record_statistical;
    }

    @Override
    public void initView() {
        // accountId、accountName 原样交给两个fragment
        bundle = getIntent().getExtras();
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        // Comparing from the constant side means an absent tag falls through to the default title
        // instead of throwing.
        if ("1".equals(bundle.getString("tag"))) {
            titleBarView.setTitleText(bundle.getString("accountName"));
        } else {
            titleBarView.setTitleText(getTitleName());
        }
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        dayFragment = new RecordDayFragment();
        // new Bundle(bundle) gives each fragment its own copy, so arguments changed by one
        // fragment do not reach the other.
        dayFragment.setArguments(new Bundle(bundle));
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, dayFragment).commit();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_month, such as the day button, shows the day page.
                showPage(checkedId == R.id.rb_month);
            }
        });
    }

    /**
     * 切换日/月统计, 月统计第一次切换时才创建
     */
    private void showPage(boolean month) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (month) {
            if (monthFragment == null) {
                monthFragment = new RecordMonthFragment();
                monthFragment.setArguments(new Bundle(bundle));
                // A newly added fragment is already visible, so on the first switch only the day
                // page needs hiding.
                ft.add(R.id.fl_content, monthFragment);
            } else {
                ft.show(monthFragment);
            }
            ft.hide(dayFragment);
        } else {
            ft.show(dayFragment);
            // The month fragment is still null if the user never opened that page, so there is
            // nothing to hide.
            if (monthFragment != null) {
                ft.hide(monthFragment);
            }
        }
        ft.commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
