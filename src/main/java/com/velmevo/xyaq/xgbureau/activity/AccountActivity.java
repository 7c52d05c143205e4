/*
 * Shows the signed-in account's login name and phone, and lets the user go on to change the
 * password. initView sets up the title bar with only the back button and title visible. initData
 * fills the two text views from AppShareData. A tap on the settings row, delivered by the view
 * binder to onclick, opens UpdatePwdActivity.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.JustifyTextView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class AccountActivity extends BaseActivity {
    @Bind(R.id.tv1)
    JustifyTextView tv1;
    @Bind(R.id.tv2)
    JustifyTextView tv2;
    @Bind(R.id.tv3)
    JustifyTextView tv3;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;

    public AccountActivity() {
        super(R.layout.activity_account);
    }

    @Override
    public int getTitleName() {
        return R.string.title_4;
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

        // All three labels receive tv3 as the width reference, tv3 included, so they are laid out
        // against the same view.
        tv1.setTitleWidth(tv3);
        tv2.setTitleWidth(tv3);
        tv3.setTitleWidth(tv3);
    }

    @Override
    public void initData() {
        tv_1.setText(AppShareData.getLoginName());
        tv_2.setText(AppShareData.getPhone());
    }

    /**
     * Left empty: the view binder routes this screen's only clickable row to onclick below, not
     * through this override.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.layout_setting_3})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.layout_setting_3:
                skip(UpdatePwdActivity.class, SkipType.RIGHT_IN);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
