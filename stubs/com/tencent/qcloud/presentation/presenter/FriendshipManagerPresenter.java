// Stand-in for the Tencent IM demo layer (com.tencent.qcloud.presentation), which is not served: the members the app calls.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipManageView;

/**
 * Friendship changes for a screen; a failed call is reported as TIM_FRIEND_STATUS_UNKNOWN.
 */
public class FriendshipManagerPresenter {
    private final FriendshipManageView view;

    public FriendshipManagerPresenter(FriendshipManageView view) {
        this.view = view;
    }

    /**
     * @param remark  name the friend is shown under
     * @param group   friend group, unused here (no groups)
     * @param message greeting of the request, unused here (requests are accepted at once)
     */
    public void addFriend(String id, String remark, String group, String message) {
        TIMFriendshipManager.getInstance().addFriend(id, remark, new TIMValueCallBack<TIMFriendStatus>() {
            @Override
            public void onError(int code, String desc) {
                view.onAddFriend(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN);
            }

            @Override
            public void onSuccess(TIMFriendStatus status) {
                view.onAddFriend(status);
            }
        });
    }
}
