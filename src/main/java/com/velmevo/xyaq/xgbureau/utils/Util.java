/*
 * Small helpers used across screens: activity transition animations, window dimming,
 * bitmap-to-Base64 encoding, phone number checks, tab cursor width, a double-click guard, and
 * device and version lookups. The only mutable shared state is lastClickTime, which the click
 * guard reads and updates for all callers together.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.core.SkipType;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Util {
    /**
     * 图表颜色
     */
    public static String[] color = {"#f55f5f", "#2e59e7", "#f7931e", "#7ac943", "#3fa9f5", "#ff7bac",
            "#9e5ff5", "#29abe2", "#8c6239", "#ffcc00", "#00a99d", "#c1272d", "#666666", "#0071bc", "#d9e021"};

    /**
     * Matches 11 digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * One timestamp for the whole app, so a click on any screen blocks clicks on every screen for
     * 800 ms.
     */
    private static long lastClickTime;

    /**
     * 页面跳转动效
     */
    public static void skipAnimation(Activity activity, SkipType skipType) {
        // Null arguments do nothing and leave the system's default transition in place.
        if (activity == null || skipType == null) {
            return;
        }
        switch (skipType) {
            case RIGHT_IN:
                activity.overridePendingTransition(R.anim.skip_right_in, R.anim.skip_hold);
                break;
            case RIGHT_OUT:
                activity.overridePendingTransition(R.anim.skip_hold, R.anim.skip_right_out);
                break;
            case BOTTOM_IN:
                activity.overridePendingTransition(R.anim.skip_bottom_in, R.anim.skip_hold);
                break;
            case BOTTOM_OUT:
                activity.overridePendingTransition(R.anim.skip_hold, R.anim.skip_bottom_out);
                break;
            // Any other SkipType value falls back to the platform fade.
            default:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    /**
     * 设置窗口透明度 (0.0-1.0), used to dim the screen behind a popup
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Applies to the whole window: 1.0 is fully opaque, and lower values let what lies behind
        // show through.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 图片转 Base64 (JPEG)
     */
    public static String getImageContent(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail and gives the longest string; NO_WRAP keeps the string
        // on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }

    /**
     * 手机号码校验
     */
    public static boolean isMatchered(String phone) {
        // Surrounding whitespace is ignored, so " 13812345678 " passes, while 12812345678 fails on
        // its second digit.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * Sets the tab cursor to the given width and returns it as the tab step.
     */
    public static int initTabLineWidth(ImageView imageView, int width) {
        // The ImageView must already have layout params, such as those from an inflated layout.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        imageView.setLayoutParams(lp);
        return width;
    }

    /**
     * true when the previous click was less than 800 ms ago
     */
    public static boolean isFastDoubleClick() {
        // uptimeMillis is unaffected by changes to the wall clock. For example, after a click at
        // 1000 ms a click at 1500 ms is rejected without updating the time, so a click at 1900 ms,
        // 900 ms after the first, is accepted.
        long time = SystemClock.uptimeMillis();
        if (lastClickTime > 0 && time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 设备号 (ANDROID_ID; "" when the device has none)
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null, in which case callers get "" instead.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 版本名称
     */
    public static String getVerName(Context context) {
        try {
            // Reads the versionName of this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
