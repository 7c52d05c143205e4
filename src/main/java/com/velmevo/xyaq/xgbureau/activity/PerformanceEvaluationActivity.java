/*
 * Shows the activity_home_8 layout under a title bar whose left back button closes the screen with
 * the right-out transition. The title text comes from getTitleName, so the string resource is set
 * in one place. No data is loaded, and clicks on other views are ignored.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class PerformanceEvaluationActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;

    public PerformanceEvaluationActivity() {
        super(R.layout.activity_home_8);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_19;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
    }

    @Override
    public void initData() {

    }
}
