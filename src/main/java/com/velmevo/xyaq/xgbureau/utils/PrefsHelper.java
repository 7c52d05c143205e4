package com.velmevo.xyaq.xgbureau.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取; set up by BaseApplication with getPrefsHelper(Context).
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "xg_prefs";
    /**
     * 头像背景色
     */
    public static String[] color = {"#3fa9f5", "#f7931e", "#7ac943", "#ff7bac", "#ff4e4e", "#29abe2", "#8c6239", "#9e5ff5"};

    private static PrefsHelper prefsHelper;
    private Context context;
    private SharedPreferences prefs;

    private PrefsHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Bound to the application context; a new application (process) binds a new helper.
     */
    public static synchronized PrefsHelper getPrefsHelper(Context context) {
        // Prefers the application context so no Activity is held; falls back to the given context
        // if it has none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Rebinds when called with a different application context.
        if (prefsHelper == null || prefsHelper.context != app) {
            prefsHelper = new PrefsHelper(app);
        }
        return prefsHelper;
    }

    /**
     * Needs getPrefsHelper(Context) to have run once, which BaseApplication.onCreate does.
     */
    public static PrefsHelper getPrefsHelper() {
        // Null until getPrefsHelper(Context) has run.
        return prefsHelper;
    }

    public void savePref(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * @return the stored value, or null when the key is not stored
     */
    public Object getPref(String key) {
        // Values come back as stored, with no type conversion.
        return prefs.getAll().get(key);
    }

    public String getPref(String key, String def) {
        Object value = getPref(key);
        // A value of another type gives def. Since savePref stores only strings, the Integer and
        // Boolean getters return def unless something else wrote that type.
        return value instanceof String ? (String) value : def;
    }

    public Integer getPref(String key, Integer def) {
        Object value = getPref(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    public Boolean getPref(String key, Boolean def) {
        Object value = getPref(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /**
     * 清除所有保存的数据
     */
    public static void clearAll() {
        if (prefsHelper != null) {
            // commit clears the disk file before returning; this does nothing if no helper exists
            // yet.
            prefsHelper.prefs.edit().clear().commit();
        }
    }
}
