/*
 * Base class for screens that host support fragments. onCreate registers the screen with
 * AppManager, sets the layout given by the subclass, binds its views, and then calls initView and
 * initData in that order. onDestroy undoes the binding and the registration. Each screen also gets
 * its own FinalHttp, a close-with-animation helper and toast helpers.
 */
package com.velmevo.xyaq.xgbureau.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.core.IActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.utils.Util;

import net.tsz.afinal.FinalHttp;

/**
 * FragmentActivity基类, like BaseActivity for screens that host support fragments.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements IActivity, View.OnClickListener {
    protected static final String TAG = "xgbureau";
    protected FragmentActivity mContext;
    protected FinalHttp fh = new FinalHttp();

    /**
     * 绑定的布局id
     */
    private int layoutRes;

    /**
     * Subclasses pass the layout resource set as content view in onCreate.
     */
    public BaseFragmentActivity(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        // The layout is set before binding because ButterKnife looks up the views in it, and
        // initView and initData then find the fields already bound.
        setContentView(layoutRes);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 关闭页面
     *
     * @param skipType 页面关闭动效, null for none
     */
    protected void defaultFinish(SkipType skipType) {
        // The screen is finished first, and then the skipType animation is applied through Util.
        finish();
        Util.skipAnimation(this, skipType);
    }

    /**
     * 弹出Toast提示消息(string)
     */
    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出Toast提示消息(int)
     */
    protected void toast(int msg) {
        // msg is a string resource id, turned into text before the toast is shown.
        Toast.makeText(this, getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }
}
