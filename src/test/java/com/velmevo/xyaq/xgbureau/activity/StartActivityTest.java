/*
 * Runs the app's startup path under Robolectric. Each screen is built from the intent the previous
 * screen started, so the hand-off extras are passed as the running app would pass them. The splash
 * delay is passed by idling the main looper instead of sleeping.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program as it starts: splash, login with a seeded account (-Daccount=..., default nz_safety),
 * home screen; prints what each screen shows.
 */
public class StartActivityTest extends AppTestCase {

    @Test
    public void startsThroughLoginToHome() throws Exception {
        // The account is read from a JVM system property so one run can try any seeded account.
        // The same password 123456 is typed for whichever account is chosen.
        String account = System.getProperty("account", "nz_safety");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(start);
        // Advances the main looper two seconds so the splash's pending start of LoginActivity runs
        // and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent toLogin = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(start.isFinishing());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_user)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        print(login);
        login.findViewById(R.id.login).performClick();
        // Login completes asynchronously. Peeking leaves the intent queued, so the next step can
        // still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String greeting = ((TextView) main.findViewById(R.id.textView10)).getText().toString();
        // The greeting must contain the seeded user's UserName. Passing the greeting as the
        // message shows the actual text if the check fails.
        assertTrue(greeting, greeting.contains(server.store().user(account).getString("UserName")));
        print(main);
    }

    /**
     * Writes a header line followed by one indented line for each visible text, in layout order.
     */
    static void print(Activity activity) {
        StringBuilder b = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        texts(activity.getWindow().getDecorView(), b);
        System.out.println(b);
    }

    private static void texts(View v, StringBuilder b) {
        // A view that is not VISIBLE cuts off its whole subtree, so texts inside a hidden
        // container are skipped as well.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty text falls back to the hint, so empty input fields still print their
            // prompt. A view with neither prints nothing. Buttons and EditTexts are TextViews, so
            // they are caught here before the ViewGroup branch.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) b.append("  ").append(s).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
        }
    }
}
