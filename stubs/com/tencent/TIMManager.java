// Stand-in for the Tencent IM SDK (com.tencent), which is not served: the members the app calls.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM session: the signed-in user and every user's conversations, kept in memory for the life of
 * the process. A message to a user who is not signed in waits and reaches the message listeners
 * when that user signs in. Calls answer on the main thread.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final Map<String, List<TIMConversation>> recent = new HashMap<>();
    private final Map<String, List<TIMMessage>> waiting = new HashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Signs in; an empty identifier or signature fails. Messages that came while the user was
     * signed out go to the listeners right after onSuccess.
     */
    public void login(final String identifier, final String userSig, final TIMCallBack callBack) {
        post(() -> {
            if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
                callBack.onError(70013, "identifier or user sig empty");
                return;
            }
            loginUser = identifier;
            callBack.onSuccess();
            final List<TIMMessage> msgs = waiting.remove(identifier);
            if (msgs != null) {
                post(() -> notifyListeners(msgs));
            }
        });
    }

    /** IM identifier of the signed-in user, "" before login. */
    public String getLoginUser() {
        return loginUser;
    }

    /** One device and signatures that don't expire here, so the listener is never told. */
    public void setUserStatusListener(TIMUserStatusListener listener) {
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    /** The signed-in user's conversation with peer (made empty when new). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        // type is ignored in this stub, so every conversation is one-to-one; the SDK also keys
        // conversations by type.
        return conversation(loginUser, peer);
    }

    /** The signed-in user's conversations that have messages, the latest first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> l = recent.get(loginUser);
        return l == null ? Collections.<TIMConversation>emptyList() : new ArrayList<>(l);
    }

    private TIMConversation conversation(String owner, String peer) {
        String key = owner + "\n" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            conversations.put(key, c = new TIMConversation(owner, peer));
        }
        return c;
    }

    void add(String owner, TIMConversation c, TIMMessage msg) {
        c.messages.add(msg);
        List<TIMConversation> l = recent.get(owner);
        if (l == null) {
            recent.put(owner, l = new ArrayList<>());
        }
        l.remove(c);
        l.add(0, c);
    }

    void receive(String receiver, TIMMessage msg) {
        add(receiver, conversation(receiver, msg.getSender()), msg);
        if (receiver.equals(loginUser)) {
            notifyListeners(Collections.singletonList(msg));
        } else {
            List<TIMMessage> l = waiting.get(receiver);
            if (l == null) {
                waiting.put(receiver, l = new ArrayList<>());
            }
            l.add(msg);
        }
    }

    private void notifyListeners(List<TIMMessage> msgs) {
        // This stub ignores what onNewMessages returns; in the SDK, true stops the later
        // listeners.
        for (TIMMessageListener l : new ArrayList<>(listeners)) {
            l.onNewMessages(msgs);
        }
    }
}
