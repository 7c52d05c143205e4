// Stand-in for the Tencent IM SDK (com.tencent), which is not served: the members the app calls.
package com.tencent;

/**
 * A text message; sender and time are set when it is sent.
 */
public class TIMMessage {
    String text = "";
    String sender;
    long timestamp;
    boolean self;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** IM identifier of the sender. */
    public String getSender() {
        return sender;
    }

    /** Send time, seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    /** true when the signed-in user sent it. */
    public boolean isSelf() {
        return self;
    }
}
