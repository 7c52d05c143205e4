// Stand-in for the Tencent IM SDK (com.tencent), which is not served: the members the app calls.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

/**
 * The signed-in user's IM profile, kept in memory; calls answer on the main thread.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private String faceUrl = "";

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the profile's avatar link.
     */
    public void setFaceUrl(final String url, final TIMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (url == null) {
                    callBack.onError(6017, "invalid face url");
                    return;
                }
                faceUrl = url;
                callBack.onSuccess();
            }
        });
    }

    /**
     * The avatar link last set.
     */
    public String getFaceUrl() {
        return faceUrl;
    }
}
