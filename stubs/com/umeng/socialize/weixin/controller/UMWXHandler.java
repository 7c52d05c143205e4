// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served: the members the app calls.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(appId);
    }

    public void showCompressToast(boolean show) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
