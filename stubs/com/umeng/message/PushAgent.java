// Stand-in for the Umeng push SDK (com.umeng.message), which is not served: a plain stand-in that keeps
// the device's enabled state and aliases in memory; callbacks answer on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** alias type → alias */
    public final Map<String, String> aliases = new HashMap<String, String>();
    public boolean enabled;
    public boolean started;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable(final IUmengCallback callback) {
        enabled = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void onAppStart() {
        started = true;
    }

    public void addAlias(final String alias, String type, final UTrack.ICallBack callback) {
        final boolean ok = alias != null && alias.length() > 0;
        if (ok) {
            aliases.put(type, alias);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(ok, ok ? "alias ok" : "alias is empty");
            }
        });
    }
}
