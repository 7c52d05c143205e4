/*
 * Offers an upgrade prompt in two steps. init stores the context, version data and two switches in
 * static fields, and update reads them later. This means init must run first, and every later
 * update uses the last values given. update compares the server versionCode with the installed one
 * and shows an AlertDialog only when the server is newer and showDialog is true.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.velmevo.xyaq.xgbureau.model.VersionModel;

/**
 * 版本升级: 服务器版本号大于本机时弹框提示 (showDialog), 升级则打开下载地址 (openUrl); 强制升级不可取消
 */
public class AppUpdateUtils {
    private static Context mContext;
    private static VersionModel mModel;
    private static boolean mShowDialog;
    private static boolean mOpenUrl;

    public static void init(Context context, VersionModel model, boolean showDialog, boolean openUrl) {
        mContext = context;
        mModel = model;
        mShowDialog = showDialog;
        mOpenUrl = openUrl;
    }

    public static void update() {
        int code = 0;
        try {
            // On NameNotFoundException the installed code stays 0, so any server code above 0
            // still shows the prompt.
            code = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: server 15 with installed 14 gives a dialog, while server 14 with installed 14
        // returns at once.
        if (mModel.getVersionCode() <= code || !mShowDialog) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + mModel.getVersion())
                .setMessage(mModel.getTips())
                .setCancelable(mModel.getIs_force() != 1)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the download address only when openUrl was true at init.
                        if (mOpenUrl) mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mModel.getUpgrade_url())));
                    }
                });
        // A forced upgrade gets no cancel button, and setCancelable(false) also blocks dismissing
        // it with the back key.
        if (mModel.getIs_force() != 1) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    public static String getAppProcessName(Context context) {
        return context.getApplicationInfo().processName;
    }
}
