// Stand-in for the Tencent IM demo layer (com.tencent.qcloud.presentation), which is not served: the members the app calls.
package com.tencent.qcloud.presentation.event;

/**
 * The stand-in has no groups, so there are no group events to listen for.
 */
public class GroupEvent {
    private static final GroupEvent INSTANCE = new GroupEvent();

    public static GroupEvent getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
