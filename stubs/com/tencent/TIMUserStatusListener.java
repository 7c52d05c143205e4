// Stand-in for the Tencent IM SDK (com.tencent), which is not served: the members the app calls.
package com.tencent;

/**
 * Told when the session is taken over by another device or its signature expires.
 */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
