/*
 * Tests the contact detail screen of the IM module. The test first signs in to IM through
 * `LoginBusiness` and waits until `TIMManager` reports the login. It then opens the screen with an
 * `IMUserVO` in the "name" extra. Calling confirms through a dialog and starts a dial intent for
 * the contact's phone; adding a friend opens the chat, updates `FriendshipInfo`, and finishes the
 * screen.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.im.model.FriendshipInfo;
import com.velmevo.xyaq.xgbureau.im.ui.ChatActivity;
import com.velmevo.xyaq.xgbureau.model.IMUserVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendsDetailActivityTest extends AppTestCase {

    /** Signs in to the IM stand-in as MainActivity does after login. */
    static void imLogin(String name, Runnable then) {
        // The signature is "sig-" plus the name; an error callback throws `AssertionError` on
        // whatever thread runs the callback.
        LoginBusiness.loginIm(name, "sig-" + name, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
                then.run();
            }
        });
    }

    @Test
    public void callsAndAddsFriendThenOpensChat() throws Exception {
        loginAs("nz_safety");
        // The continuation does nothing; the test instead waits until the IM manager reports the
        // login user.
        imLogin("nz_safety", () -> { });
        waitFor(() -> "nz_safety".equals(TIMManager.getInstance().getLoginUser()));
        // The contact is built here and passed under the "name" extra, the way the screen receives
        // it.
        IMUserVO guard = new IMUserVO();
        guard.setLoginName("nz_guard");
        guard.setUserName("吴安全员");
        guard.setIphone("13800000007");
        guard.setJob("安全员");
        guard.setSex("男");
        guard.setAvatar("");
        FriendsDetailActivity a = Robolectric.buildActivity(FriendsDetailActivity.class,
                new Intent().putExtra("name", guard)).setup().get();
        assertEquals("安全员", ((TextView) a.findViewById(R.id.tv_post)).getText().toString());

        a.findViewById(R.id.call_friend).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog's title includes the contact's phone number.
        assertEquals("拨打13800000007电话", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.txt_sure).performClick();
        // Confirming starts a dial intent with a tel: URI for that number.
        assertEquals("tel:13800000007", shadowOf(a).getNextStartedActivity().getDataString());

        TextView add = (TextView) a.findViewById(R.id.add_friend);
        assertEquals("加为好友", add.getText().toString());
        add.performClick();
        // Adding a friend starts the chat with this contact's login name as "identify" before the
        // add completes.
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("nz_guard", chat.getStringExtra("identify"));
        // The toast, the friendship cache entry with the contact's display name, and the screen
        // finishing all follow the completed add.
        waitForToast(a.getString(R.string.add_friend_added));
        assertTrue(FriendshipInfo.getInstance().isFriend("nz_guard"));
        assertEquals("吴安全员", FriendshipInfo.getInstance().getName("nz_guard"));
        assertTrue(a.isFinishing());
    }
}
