/*
 * Drives the account screen and the password-change screen under Robolectric as one seeded user.
 * The tests fill the three password fields, press submit, and then check three things: the toast,
 * whether the screen finishes, and the password held by the server store and by PrefsHelper.
 * Refused changes leave both passwords as they were and the screen open.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UpdatePwdActivityTest extends AppTestCase {

    /** Clicks and lets ButterKnife's debounce re-enable clicks (it posts to the main looper). */

    private static void fill(UpdatePwdActivity a, String old, String pwd, String check) {
        // Sets all three fields on every call, so no attempt sees text left over from the previous
        // one.
        a.oldPwd.setText(old);
        a.newPwd.setText(pwd);
        a.checkPwd.setText(check);
    }

    @Test
    public void accountShowsTheLoginAndOpensThePasswordPage() {
        loginAs("nz_safety");
        AccountActivity a = Robolectric.setupActivity(AccountActivity.class);
        assertEquals("nz_safety", a.tv_1.getText().toString());
        assertEquals("13800000006", a.tv_2.getText().toString());
        // The third settings row starts the password screen; the shadow records the intent instead
        // of launching it.
        click(a.findViewById(R.id.layout_setting_3));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UpdatePwdActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newPasswordIsStoredByTheStandIn() throws Exception {
        loginAs("nz_safety");
        final UpdatePwdActivity a = Robolectric.setupActivity(UpdatePwdActivity.class);
        fill(a, "123456", "abc789", "abc789");
        click(a.findViewById(R.id.btn_submit));
        // Submitting completes asynchronously, so the test polls until the activity is finishing
        // before reading the toast and the stores.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc789", server.store().user("nz_safety").getString("password"));
        // The accepted password also replaces the saved login password, which later local checks
        // compare against.
        assertEquals("abc789", PrefsHelper.getPrefsHelper().getPref("login_pwd"));
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheStandIn() throws Exception {
        loginAs("nz_safety");
        // changed elsewhere: the saved login still holds 123456
        JSONObject u = server.store().user("nz_safety");
        // The server's user now has a different password while the saved login keeps 123456, so
        // the screen's own check passes and the refusal can only come from the server.
        u.put("password", "654321");
        UpdatePwdActivity a = Robolectric.setupActivity(UpdatePwdActivity.class);
        fill(a, "123456", "abc789", "abc789");
        click(a.findViewById(R.id.btn_submit));
        // The refusal toast appears only after the request returns, so the test waits for it
        // instead of reading it at once.
        waitForToast("旧密码不正确");
        assertFalse(a.isFinishing());
        assertEquals("654321", u.getString("password"));
    }

    @Test
    public void theScreenChecksItsFields() {
        loginAs("nz_safety");
        UpdatePwdActivity a = Robolectric.setupActivity(UpdatePwdActivity.class);
        // Each attempt breaks one rule, in the order the screen checks them: empty old, empty new,
        // old differing from the saved 123456, new length outside 6-12, and confirmation differing
        // from new.
        fill(a, "", "abc789", "abc789");
        click(a.findViewById(R.id.btn_submit));
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        fill(a, "123456", "", "abc789");
        click(a.findViewById(R.id.btn_submit));
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        fill(a, "111111", "abc789", "abc789");
        click(a.findViewById(R.id.btn_submit));
        assertEquals("旧密码不匹配", ShadowToast.getTextOfLatestToast());
        // "abc" has 3 characters, below the minimum of 6, while the old password matches, so the
        // length rule is the first to fail.
        fill(a, "123456", "abc", "abc");
        click(a.findViewById(R.id.btn_submit));
        assertEquals("新密码须6-12位", ShadowToast.getTextOfLatestToast());
        fill(a, "123456", "abc789", "abc788");
        click(a.findViewById(R.id.btn_submit));
        assertEquals("新密码不匹配", ShadowToast.getTextOfLatestToast());
        // None of the five refusals reached the server, which still holds 123456.
        assertEquals("123456", server.store().user("nz_safety").getString("password"));
        assertFalse(a.isFinishing());
    }
}
