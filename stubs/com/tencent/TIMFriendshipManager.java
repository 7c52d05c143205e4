// Stand-in for the Tencent IM SDK (com.tencent), which is not served: the members the app calls.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in user's IM profile and every user's friends, kept in memory; calls answer on the
 * main thread.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private String faceUrl = "";
    private final Map<String, Map<String, String>> friends = new HashMap<>();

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

    /**
     * Adds identifier, shown as remark, to the signed-in user's friends at once (no approval here).
     */
    public void addFriend(final String identifier, final String remark, final TIMValueCallBack<TIMFriendStatus> callBack) {
        TIMManager.post(() -> {
            String self = TIMManager.getInstance().getLoginUser();
            if (self.isEmpty() || identifier == null || identifier.isEmpty() || identifier.equals(self)) {
                callBack.onError(6011, "not logged in or invalid identifier");
                return;
            }
            Map<String, String> mine = friends.get(self);
            if (mine == null) {
                friends.put(self, mine = new LinkedHashMap<>());
            }
            if (mine.containsKey(identifier)) {
                callBack.onSuccess(TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND);
                return;
            }
            mine.put(identifier, remark);
            callBack.onSuccess(TIMFriendStatus.TIM_FRIEND_STATUS_SUCC);
        });
    }

    /** The signed-in user's friends: identifier to remark. */
    public Map<String, String> getFriends() {
        Map<String, String> mine = friends.get(TIMManager.getInstance().getLoginUser());
        return mine == null ? Collections.<String, String>emptyMap() : Collections.unmodifiableMap(mine);
    }
}
