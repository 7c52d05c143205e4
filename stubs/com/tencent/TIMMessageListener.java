// Stand-in for the Tencent IM SDK (com.tencent), which is not served: the members the app calls.
package com.tencent;

import java.util.List;

/**
 * Told of messages that reach the signed-in user.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
