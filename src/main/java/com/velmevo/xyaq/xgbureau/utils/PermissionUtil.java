/*
 * requestPerssions asks the system only for permissions not yet granted, and when none are missing
 * it calls the activity's own callbacks at once. Otherwise the system's reply reaches the
 * activity. The activity can pass that reply to onRequestPermissionsResult here, which splits it
 * into granted and denied lists for the callbacks.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态权限: 只申请尚未授予的权限, 结果分成同意和拒绝两组交给回调
 */
public class PermissionUtil {

    public interface OnRequestPermissionsResultCallbacks {
        /**
         * isAllGranted is true when nothing in the same reply was denied.
         */
        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted);

        /**
         * isAllDenied is true when nothing in the same reply was granted.
         */
        void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied);
    }

    public static void requestPerssions(Activity activity, int requestCode, String... perms) {
        List<String> need = new ArrayList<String>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                need.add(perm);
            }
        }
        if (need.isEmpty()) {
            // If the activity does not implement the interface, a request whose permissions are
            // all granted reports nothing.
            if (activity instanceof OnRequestPermissionsResultCallbacks) {
                ((OnRequestPermissionsResultCallbacks) activity).onPermissionsGranted(requestCode, Arrays.asList(perms), true);
            }
        } else {
            ActivityCompat.requestPermissions(activity, need.toArray(new String[need.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  OnRequestPermissionsResultCallbacks callbacks) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        // permissions and grantResults are parallel arrays; an empty reply fires neither callback.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // A mixed reply fires both callbacks. Camera granted and storage denied gives
        // onPermissionsGranted([camera], false) followed by onPermissionsDenied([storage], false).
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied, granted.isEmpty());
        }
    }

    /**
     * Opens this app's system details page, where refused permissions can be turned on by hand.
     */
    public static void startApplicationDetailsSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
