package com.velmevo.xyaq.xgbureau.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.core.IActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;

import net.tsz.afinal.FinalBitmap;

/**
 * activity基类
 */
public abstract class BaseActivity extends Activity implements IActivity, View.OnClickListener {
    /**
     * Shared by every activity, created by the first one.
     */
    protected static FinalBitmap mBitmap = null;
    protected static final String TAG = "xgbureau";
    protected Activity mContext;
    /**
     * 加载对话框: setText shows it with that text, dismiss hides it.
     */
    protected LoadingDialog loading;
    /**
     * 下拉菜单 (a view.PopWinShare), kept so a screen can dismiss the popup it last showed
     */
    protected PopupWindow popWinShare;

    /**
     * 绑定的布局id
     */
    private int layoutRes;

    /**
     * Subclasses pass the layout resource set as content view in onCreate.
     */
    public BaseActivity(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before the layout is set, so AppManager can close this screen even if setup
        // fails later.
        AppManager.getInstance().addActivity(this);
        setContentView(layoutRes);
        // Needs the content view already set, or the bound views are not found.
        ButterKnife.bind(this);
        if (mBitmap == null) {
            // Made with the first activity's context and then reused by every later screen.
            mBitmap = FinalBitmap.create(this);
        }
        // Created before initView and initData so subclasses can show it while they set up.
        loading = new LoadingDialog(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away; it does nothing when the dialog is not showing.
        loading.dismiss();
        // Clears the bound view fields for this screen.
        ButterKnife.unbind(this);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A plain View, as the screens were written: showAtLocation(findViewById(..), ..) needs it.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Sizes both views to full screen width and screen height minus titleHeight dp; zero means a
     * 45 dp default.
     */
    public void setLayoutParams(Context context, LoadingView view, EmptyView emptyView, int titleHeight) {
        // E.g. if 45 dp comes to 135 px on a 1920 px high screen, both views get 1785 px. Both
        // views must already have layout params, that is, be inside a layout.
        int height = ScreenUtil.height - ScreenUtil.dip2px(context, titleHeight == 0 ? 45 : titleHeight);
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
        skip(clazz, null, skipType);
    }

    /**
     * 跳转页面
     *
     * @param clazz    目标页面
     * @param bundle   要传递的数据
     * @param skipType 页面跳转动效
     */
    protected void skip(Class<?> clazz, Bundle bundle, SkipType skipType) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Runs right after startActivity so the transition belongs to this launch.
        Util.skipAnimation(this, skipType);
    }

    /**
     * 跳转页面, 等待返回结果
     *
     * @param clazz       目标页面
     * @param requestCode 请求码
     * @param skipType    页面跳转动效
     */
    protected void skip(Class<?> clazz, int requestCode, SkipType skipType) {
        skip(clazz, requestCode, null, skipType);
    }

    /**
     * 跳转页面, 等待返回结果
     *
     * @param clazz       目标页面
     * @param requestCode 请求码
     * @param bundle      要传递的数据
     * @param skipType    页面跳转动效
     */
    protected void skip(Class<?> clazz, int requestCode, Bundle bundle, SkipType skipType) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to onActivityResult with requestCode.
        startActivityForResult(intent, requestCode);
        Util.skipAnimation(this, skipType);
    }

    /**
     * 关闭页面
     *
     * @param skipType 页面关闭动效, null for none
     */
    protected void defaultFinish(SkipType skipType) {
        finish();
        // Called after finish so the transition applies to this close.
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
        Toast.makeText(this, getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载对话框
     */
    public static class LoadingDialog extends ProgressDialog {
        private Activity activity;

        public LoadingDialog(Activity activity) {
            super(activity);
            this.activity = activity;
            // Back can cancel the dialog, but touching outside cannot.
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            setMessage("正在加载数据...");
        }

        /**
         * Shows the dialog with the given text.
         */
        public void setText(String text) {
            setMessage(text);
            show();
        }

        @Override
        public void show() {
            // Showing over an activity that is finishing has no window to attach to; a dialog
            // already showing is left as it is.
            if (!activity.isFinishing() && !isShowing()) {
                super.show();
            }
        }

        @Override
        public void dismiss() {
            // Guarded so onDestroy can call it even when the dialog was never shown.
            if (isShowing()) {
                super.dismiss();
            }
        }
    }
}
