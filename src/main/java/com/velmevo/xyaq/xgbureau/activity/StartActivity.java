/*
 * Splash screen: two seconds after setup it opens the login screen with a right-in transition and
 * closes itself, using the image view only to post that delay.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;

public class StartActivity extends BaseActivity {


    @Bind(R.id.iv_1)
    ImageView start;

    public StartActivity() {
        super(R.layout.activity_start);
    }

    @Override
    public int getTitleName() {
        return 0;
    }

    @Override
    public void initView() {
        // View.postDelayed runs the task on the UI thread; the next screen is started before this
        // one finishes.
        start.postDelayed(new Runnable() {
            @Override
            public void run() {
                skip(LoginActivity.class, SkipType.RIGHT_IN);
                defaultFinish(null);
            }
        }, 2000);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
    }

}
