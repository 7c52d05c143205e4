// Stand-in for the Tencent IM SDK (com.tencent), which is not served: the members the app calls.
package com.tencent;

/**
 * Outcome of a friendship change.
 */
public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC,
    TIM_ADD_FRIEND_STATUS_PENDING,
    TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND,
    TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST,
    TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST,
    TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD,
    TIM_FRIEND_STATUS_UNKNOWN
}
