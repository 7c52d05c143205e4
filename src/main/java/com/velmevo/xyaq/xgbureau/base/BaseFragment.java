/*
 * Base for the app's fragments. The subclass passes a layout id to the constructor, onCreateView
 * inflates that layout, binds the annotated views with ButterKnife and records the host activity
 * in mContext, and onViewCreated then hands the view to the subclass's initView. The helpers
 * depend on that order: setLayoutParams and the class-based skip overloads read mContext, which
 * stays null until onCreateView has run. The skip overloads funnel into three methods that build
 * an explicit or action-based Intent, attach an optional Bundle and apply a SkipType transition
 * through Util.skipAnimation. show and dismiss manage one lazily created progress dialog per
 * fragment instance.
 */
package com.velmevo.xyaq.xgbureau.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.DefaultDailog;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;

import net.tsz.afinal.FinalBitmap;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener{
    /**
     * Static, so one FinalBitmap is shared by every BaseFragment subclass; it is created from the
     * activity of whichever fragment first creates its view and is reused afterwards.
     */
    protected static FinalBitmap mBitmap = null;
    protected static final int SEQ_RISE = 0;//列表升序
    protected static final int SEQ_DROP = 1;//列表降序
    /**
     * Created on the first show() call and reused by later show and dismiss calls; null until
     * then, which dismiss checks for.
     */
    protected DefaultDailog mProgressDialog;

    /**
     * 绑定的布局id
     */
    private int layoutRes;
    protected Activity mContext;

    protected abstract int getTitleName();

    public BaseFragment(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // view is attached by the fragment machinery.
        View view = inflater.inflate(layoutRes, container, false);
        // Binding must happen here, before onViewCreated calls initView, because subclasses use
        // the bound fields there.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        if (mBitmap == null) {
            mBitmap = FinalBitmap.create(mContext);
        }
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound views and mContext are ready when the subclass
        // initialises.
        initView(view);
    }

    protected abstract void initView(View view);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sizes both views to the full screen width and to the screen height minus a top offset given
     * in dp, with 0 selecting a default of 45. For example, with ScreenUtil.height at 1920 and
     * ScreenUtil.dip2px returning 330 for 110, both views become 1590 pixels tall. Each view must
     * already have layout params, because they are read and changed in place.
     */
    public void setLayoutParams(LoadingView view, EmptyView emptyView, int titleHeight) {
        int height;
        if (titleHeight == 0) {
            height = ScreenUtil.height - ScreenUtil.dip2px(mContext, 45);
        } else {
            height = ScreenUtil.height - ScreenUtil.dip2px(mContext, titleHeight);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenUtil.width;
        params.height = height;
        view.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = emptyView.getLayoutParams();
        params2.width = ScreenUtil.width;
        params2.height = height;
        emptyView.setLayoutParams(params2);
    }

    /**
     * 页面跳转
     *
     * @param clazz    目标页面
     * @param skipType 页面跳转动效
     */
    protected void skip(Class<?> clazz, SkipType skipType) {
        // The null literal cannot match the int overload, so it resolves to the Bundle overload
        // and starts the activity without requesting a result.
        skip(clazz, null, skipType);
    }

    /**
     * 跳转页面
     *
     * @param clazz       目标页面
     * @param requestCode 请求码
     * @param skipType    页面跳转动效
     */
    protected void skip(Class<?> clazz, int requestCode, SkipType skipType) {
        // Passes a null Bundle to the four-argument overload, which starts the activity for a
        // result.
        skip(clazz, requestCode, null, skipType);
    }

    /**
     * 跳转页面
     * 传递Bundle携带动效
     * 跳转时当前页面不结束
     *
     * @param clazz       目标页面
     * @param requestCode 请求码
     * @param bundle      要传递的数据
     * @param skipType    页面跳转动效
     */
    protected void skip(Class<?> clazz, int requestCode, Bundle bundle, SkipType skipType) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        //判断是否有数据要传递
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses the fragment's own startActivityForResult, so the result is delivered back to this
        // fragment.
        startActivityForResult(intent, requestCode);
        //判断是否有动效要应用
        if (skipType != null) {
            Util.skipAnimation(mContext, skipType);
        }
    }

    /**
     * 跳转页面
     *
     * @param clazz    目标页面
     * @param bundle   要传递的数据
     * @param skipType 页面跳转动效
     */
    protected void skip(Class<?> clazz, Bundle bundle, SkipType skipType) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        //判断是否有数据要传递
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses plain startActivity, so no result comes back from the target page.
        startActivity(intent);
        Util.skipAnimation(getActivity(), skipType);
    }

    /**
     * 页面跳转,发送隐式Intent
     *
     * @param action    intent的action
     * @param skipType 页面跳转动效
     */
    protected void skip( String action, SkipType skipType) {
        // The null resolves to the String and Bundle overload, the only three-argument form that
        // takes a String first.
        skip(action, null, skipType);
    }

    /**
     * 页面跳转,发送隐式Intent
     *
     * @param action   intent的action
     * @param bundle   要传递的数据
     * @param skipType 页面跳转动效
     */
    protected void skip(String action, Bundle bundle, SkipType skipType) {
        Intent intent = new Intent();
        // Only an action is set, so the target activity is whichever one handles that action.
        intent.setAction(action);
        //判断是否有数据要传递
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        Util.skipAnimation(getActivity(), skipType);
    }



    public void dismiss() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Stops the static AniDraw animation that show() started when it created the dialog.
            DefaultDailog.AniDraw.stop();
        }
    }

    public void show() {
        // The dialog is built once with the loading message. AniDraw.start runs only on that first
        // creation; later calls just show the same dialog again.
        if (mProgressDialog == null) {
            mProgressDialog = DefaultDailog.show(getActivity(),
                    "正在加载数据...", true, null);
            DefaultDailog.AniDraw.start();
        }
        mProgressDialog.show();
    }

    /**
     * 弹出Toast提示消息(string)
     * @param msg
     */
    protected void toastLong(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 弹出Toast提示消息(int)
     * @param msg
     */
    protected void toastLong(int msg) {
        // msg is a string resource id, resolved through getResources, so the fragment must be
        // attached to an activity.
        Toast.makeText(getActivity(), getResources().getString(msg), Toast.LENGTH_LONG).show();
    }

    /**
     * 弹出Toast提示消息(string)
     *
     * @param msg
     */
    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出Toast提示消息(int)
     * @param msg
     */
    protected void toast(int msg) {
        Toast.makeText(getActivity(), getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }


}
