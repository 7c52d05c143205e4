package com.velmevo.xyaq.xgbureau.im.model;

import com.tencent.TIMFriendshipManager;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;

/**
 * 好友关系: the signed-in user's IM friends.
 */
public class FriendshipInfo {
    private static FriendshipInfo instance;

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    public boolean isFriend(String identify) {
        // Friends are looked up by IM identifier.
        return TIMFriendshipManager.getInstance().getFriends().containsKey(identify);
    }

    /**
     * The name a friend was added under, else the IM identifier itself.
     */
    public String getName(String identify) {
        String remark = TIMFriendshipManager.getInstance().getFriends().get(identify);
        // A sender who is not a friend, or has no remark, shows under the raw identifier.
        return TextUtil.isEmpty(remark) ? identify : remark;
    }
}
