/*
 * Hosts one RecordMeFragment in R.id.fl_content and gives it the intent's extras as its arguments;
 * the activity itself only sets up the title bar and back button.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseFragmentActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.fragment.RecordMeFragment;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

/**
 * 个人巡查统计: 标题为人员姓名, 内容为按月统计 (pid、name、job、avatar、date、accountId 交给fragment)
 */
public class RecordStatisticalsActivity extends BaseFragmentActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;

    public RecordStatisticalsActivity() {
        super(R.layout.activity_record_statisticals);
    }

    @Override
    public int getTitleName() {
        return R.string.title_record_statistical;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        // When TextUtil.isEmpty reports the name empty, the generic statistics title is shown;
        // otherwise the person's name becomes the title.
        if (TextUtil.isEmpty(bundle.getString("name"))) {
            titleBarView.setTitleText(getTitleName());
        } else {
            titleBarView.setTitleText(bundle.getString("name"));
        }
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        Fragment fragment = new RecordMeFragment();
        // The extras bundle is handed over as is, not copied, because only this one fragment
        // receives it.
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
