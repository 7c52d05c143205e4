// Stand-in for the Tencent IM SDK (com.tencent), which is not served: the members the app calls.
package com.tencent;

/**
 * Kind of conversation; the stand-in keeps one-to-one conversations only.
 */
public enum TIMConversationType {
    C2C
}
