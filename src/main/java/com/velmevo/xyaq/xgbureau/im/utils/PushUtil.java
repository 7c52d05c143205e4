/*
 * Turns incoming IM messages into system notifications. The single instance registers itself with
 * MessageEvent when it is created, so getInstance must be called once before any notification can
 * appear. update passes each TIMMessage to pushNotify, which skips the user's own messages and
 * names the sender through FriendshipInfo. It then posts a notification whose tap opens
 * ChatActivity on that C2C conversation.
 */
package com.velmevo.xyaq.xgbureau.im.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.im.model.FriendshipInfo;
import com.velmevo.xyaq.xgbureau.im.ui.ChatActivity;

import java.util.Observable;
import java.util.Observer;

import org.xutils.x;

/**
 * 消息通知: every new IM message from someone else becomes a notification that opens the chat.
 */
public class PushUtil implements Observer {
    private static final String CHANNEL = "im";
    private static PushUtil instance;

    private PushUtil() {
        // Because registration happens in the constructor, notifications begin with the first
        // getInstance call.
        MessageEvent.getInstance().addObserver(this);
    }

    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }

    private void pushNotify(TIMMessage msg) {
        if (msg.isSelf()) {
            return;
        }
        Context context = x.app();
        String name = FriendshipInfo.getInstance().getName(msg.getSender());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later, a notification posted to a channel that was never created is not
        // shown.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.title_message),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", msg.getSender());
        intent.putExtra("type", TIMConversationType.C2C);
        intent.putExtra("title", name);
        // The context is the application, not an activity, so starting an activity from it needs a
        // new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // one notification per sender; a newer message replaces the older one
        int id = msg.getSender().hashCode();
        // The same per-sender id is used as the request code, which keeps each sender's
        // PendingIntent separate, and FLAG_UPDATE_CURRENT puts in the newest extras.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(name)
                .setContentText(msg.getText())
                .setAutoCancel(true)
                .setContentIntent(pi)
                .build());
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof TIMMessage) {
            pushNotify((TIMMessage) data);
        }
    }
}
