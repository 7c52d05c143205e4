/*
 * Tests the SMS password reset. The screen asks the server for a code and keeps the received code
 * in the static `Constants.SmsCpde`, then compares the typed code with it before sending the new
 * password. Because that static outlives a single test, `@Before` clears it, so each test starts
 * with no code.
 */
package com.velmevo.xyaq.xgbureau.activity;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPwdActivityTest extends AppTestCase {

    @Before
    public void noCodeYet() {
        // Without this reset, a code left by an earlier test would make the wrong-code and
        // unknown-phone checks meaningless.
        Constants.SmsCpde = null;
    }

    /** Asks the stand-in for a code for that phone and waits until the screen holds it. */
    private ForgetPwdActivity sendCode(String phone) throws Exception {
        ForgetPwdActivity a = Robolectric.setupActivity(ForgetPwdActivity.class);
        a.et_phone.setText(phone);
        a.findViewById(R.id.btn_code).performClick();
        // The success toast appears only after the server replies, so waiting for it means the
        // code is already held.
        waitForToast("发送短信成功,请接收");
        return a;
    }

    @Test
    public void theSmsCodeResetsThePassword() throws Exception {
        final ForgetPwdActivity a = sendCode("13800000006");
        // The server's SMS record for the phone holds the code it sent, which must match what the
        // screen kept.
        JSONObject sms = server.store().find("sms", "iphone", "13800000006");
        assertEquals(sms.getString("code"), Constants.SmsCpde);

        a.et_tel.setText(Constants.SmsCpde);
        a.et_pwd.setText("newpass1");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals("密码已修改，请重新登录！", ShadowToast.getTextOfLatestToast());
        // The new password is stored for the user owning that phone, and the code is marked used.
        assertEquals("newpass1", server.store().user("nz_safety").getString("password"));
        assertTrue(sms.getBooleanValue("used"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        ForgetPwdActivity a = sendCode("13800000006");
        // Picks a code certain to differ from the real one: "654321" when the real code is
        // "123456", otherwise "123456".
        a.et_tel.setText(Constants.SmsCpde.equals("123456") ? "654321" : "123456");
        a.et_pwd.setText("newpass1");
        a.findViewById(R.id.btn_submit).performClick();
        // The mismatch is caught on the screen, so the toast shows at once without waiting for the
        // server.
        assertEquals("验证码不匹配", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The seeded password is unchanged, so nothing was sent.
        assertEquals("123456", server.store().user("nz_safety").getString("password"));
    }

    @Test
    public void anUnknownPhoneGetsNoCode() throws Exception {
        ForgetPwdActivity a = Robolectric.setupActivity(ForgetPwdActivity.class);
        a.et_phone.setText("13912345678");
        a.findViewById(R.id.btn_code).performClick();
        waitForToast("该手机号未注册");
        // No code was stored for the unregistered number.
        assertEquals(null, Constants.SmsCpde);
    }
}
