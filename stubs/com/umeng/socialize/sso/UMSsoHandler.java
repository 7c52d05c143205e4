// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served: the members the app calls.
package com.umeng.socialize.sso;

import java.util.ArrayList;
import java.util.List;

/** A share platform's settings; addToSocialSDK registers it in {@link #added}. */
public class UMSsoHandler {
    public static final List<UMSsoHandler> added = new ArrayList<UMSsoHandler>();
    public final String appId;
    public String title;
    public String targetUrl;

    public UMSsoHandler(String appId) {
        this.appId = appId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void addToSocialSDK() {
        added.add(this);
    }
}
