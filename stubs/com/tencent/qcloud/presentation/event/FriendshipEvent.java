// Stand-in for the Tencent IM demo layer (com.tencent.qcloud.presentation), which is not served: the members the app calls.
package com.tencent.qcloud.presentation.event;

/**
 * Friends are read straight from TIMFriendshipManager here, so there are no friendship events to listen for.
 */
public class FriendshipEvent {
    private static final FriendshipEvent INSTANCE = new FriendshipEvent();

    public static FriendshipEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
