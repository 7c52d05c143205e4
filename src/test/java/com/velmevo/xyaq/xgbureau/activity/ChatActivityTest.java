/*
 * Runs a chat end to end. nz_safety logs into the app and the IM service, sends a text to zc_vice,
 * and the message is then checked in three places: the chat list, the conversation list, and a
 * system notification once zc_vice logs in. The conversation screen's title button and the row
 * above its list are also checked to open the contacts and notices screens. imLogin comes from
 * FriendsDetailActivityTest; the lambda passed to it is empty for the sender and touches PushUtil
 * and MessageEvent for the receiver.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.im.ui.ChatActivity;
import com.velmevo.xyaq.xgbureau.im.utils.PushUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatActivityTest extends AppTestCase {

    @Test
    public void sentMessageShowsInChatAndConversationListAndNotifiesThePeer() throws Exception {
        loginAs("nz_safety");
        FriendsDetailActivityTest.imLogin("nz_safety", () -> { });
        // The chat screen is built only after the IM login user is nz_safety, so the message is
        // sent from that account.
        waitFor(() -> "nz_safety".equals(TIMManager.getInstance().getLoginUser()));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("identify", "zc_vice").putExtra("type", TIMConversationType.C2C)
                .putExtra("title", "孙副校长")).setup().get();
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        // The chat may already hold earlier messages, so the new row is looked for at index before
        // rather than at 0.
        int before = messages.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("明天检查消防通道");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> messages.getAdapter().getCount() == before + 1);
        View row = messages.getAdapter().getView(before, null, messages);
        assertEquals("明天检查消防通道", ((TextView) row.findViewById(R.id.tv_item_content)).getText().toString());

        MessageActivity list = Robolectric.setupActivity(MessageActivity.class);
        ListView conversations = (ListView) list.findViewById(R.id.base_listview);
        // Row 0 is expected to be the conversation just used; its title shows the peer's identify,
        // not the title extra given to the chat screen.
        View first = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("zc_vice", ((TextView) first.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("明天检查消防通道", ((TextView) first.findViewById(R.id.tv_item_content)).getText().toString());
        // Tapping that conversation starts the chat again with the same identify extra.
        shadowOf(conversations).performItemClick(0);
        assertEquals("zc_vice", shadowOf(list).getNextStartedActivity().getStringExtra("identify"));
        // its title bar opens the contacts, the row above the conversations the notices
        list.findViewById(R.id.title_btn_right).performClick();
        assertEquals(OrganizationalActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) list.findViewById(R.id.main)).getChildAt(1).performClick();
        assertEquals(NewsNoticeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // the peer signs in later: MainActivity's IM login hooks turn the waiting message into a notification
        FriendsDetailActivityTest.imLogin("zc_vice", () -> {
            // Both singletons are obtained during the receiver's login, as the MainActivity hooks
            // named above do, so the waiting message reaches the notification path.
            PushUtil.getInstance();
            MessageEvent.getInstance();
        });
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification's title is the sender's id and its text is the message body.
        assertEquals("nz_safety", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明天检查消防通道", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // On zc_vice's side the conversation with nz_safety ends with the received message, so its
        // last message is not self-sent.
        List<TIMMessage> got = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "nz_safety").getMessages();
        assertTrue(!got.get(got.size() - 1).isSelf());
    }
}
