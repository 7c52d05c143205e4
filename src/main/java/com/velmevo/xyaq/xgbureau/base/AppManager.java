package com.velmevo.xyaq.xgbureau.base;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity 管理: every BaseActivity / BaseFragmentActivity adds itself on create and removes
 * itself on destroy.
 */
public class AppManager {
    /**
     * Static, so every caller shares the one stack whatever instance they hold.
     */
    private static final Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void killAllActivity() {
        // Loops over a copy so the stack can change while activities are being finished.
        for (Activity activity : new java.util.ArrayList<Activity>(activityStack)) {
            // Activities already finishing are not finished twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here since the removals from onDestroy come later.
        activityStack.clear();
    }

    /**
     * 退出应用: finishes every open activity, which leaves the app with no screen.
     */
    public void AppExit(Context context) {
        killAllActivity();
    }
}
