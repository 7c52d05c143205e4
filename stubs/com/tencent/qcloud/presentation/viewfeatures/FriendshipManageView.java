// Stand-in for the Tencent IM demo layer (com.tencent.qcloud.presentation), which is not served: the members the app calls.
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.TIMFriendStatus;

/**
 * A screen told of the outcome of friendship changes.
 */
public interface FriendshipManageView {
    void onAddFriend(TIMFriendStatus status);

    void onDelFriend(TIMFriendStatus status);

    void onChangeGroup(TIMFriendStatus status, String groupName);
}
