/*
 * A screen that shows a title bar with a back button and nothing else. The layout id goes to
 * BaseActivity through the constructor, initView configures the bound title bar, and initData does
 * no work.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class AboutActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;

    @Override
    public int getTitleName() {
        return R.string.title_3;
    }

    /**
     * The layout passed to super must contain a view with id title_bar, or the binder fails.
     */
    public AboutActivity() {
        super(R.layout.activity_about);
    }

    /**
     * mTitleBarView is null until AboutActivity$$ViewBinder.bind has run, so this method relies on
     * binding happening first.
     */
    @Override
    public void initView() {
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        // Sends taps on the left button to onClick below.
        mTitleBarView.setBtnLeftOnclickListener(this);
    }

    @Override
    public void initData() {


    }


    /**
     * Only title_btn_left is handled, closing the screen with the RIGHT_OUT transition. Any other
     * id falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                defaultFinish(SkipType.RIGHT_OUT);
                break;
        }
    }



}
