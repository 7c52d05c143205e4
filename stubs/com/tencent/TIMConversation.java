// Stand-in for the Tencent IM SDK (com.tencent), which is not served: the members the app calls.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's conversation with a peer, its messages kept in memory, oldest first.
 */
public class TIMConversation {
    private final String owner;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(String owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return TIMConversationType.C2C;
    }

    public List<TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Stamps the message as sent by the signed-in user, keeps it here and hands a copy to the peer's
     * side of the conversation; answers on the main thread.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.post(() -> {
            TIMManager im = TIMManager.getInstance();
            if (!owner.equals(im.getLoginUser())) {
                callBack.onError(6014, "not logged in");
                return;
            }
            msg.sender = owner;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.self = true;
            im.add(owner, this, msg);
            TIMMessage in = new TIMMessage();
            in.text = msg.text;
            in.sender = owner;
            in.timestamp = msg.timestamp;
            // The copy is delivered to the peer inside this process, unlike Tencent IM, which
            // sends it through its servers.
            im.receive(peer, in);
            callBack.onSuccess(msg);
        });
    }
}
