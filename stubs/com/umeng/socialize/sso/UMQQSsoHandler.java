// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served: the members the app calls.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appSecret) {
        super(appId);
    }
}
