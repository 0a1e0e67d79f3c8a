package com.bratanor.newborn.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open screens in the order they were opened.
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager mInstance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Drops the screen from the stack and finishes it if it is not finishing already.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
