package com.velmevo.xyaq.xgbureau.base;

import android.app.Application;
import android.os.StrictMode;
import android.util.DisplayMetrics;

import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 应用入口: xUtils, preferences and screen size are set up here.
 */
public class BaseApplication extends Application {
    /**
     * 本地数据库 (locally kept dangers)
     */
    public static DbManager.DaoConfig config = new DbManager.DaoConfig()
            .setDbName("xg_bureau.db")
            .setDbVersion(1);

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: later code reaches the application through x.app().
        x.Ext.init(this);
        PrefsHelper.getPrefsHelper(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Pixel sizes taken once at startup, in the orientation of that moment; setLayoutParams in
        // BaseActivity reads them.
        ScreenUtil.width = dm.widthPixels;
        ScreenUtil.height = dm.heightPixels;
        // IntentUtils hands file:// uris to the camera and crop screens, which API 24+ refuses by default
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public static DbManager.DaoConfig getDaoConfig() {
        return config;
    }
}
