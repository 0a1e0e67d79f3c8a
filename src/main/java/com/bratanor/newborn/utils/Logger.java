package com.bratanor.newborn.utils;

import android.util.Log;

/**
 * Writes the app's debug lines to the system log under one tag.
 */
public class Logger {

    private static final String TAG = "newborn";
    private static Logger mInstance;

    private Logger() {
    }

    public static synchronized Logger getLogger() {
        if (mInstance == null) {
            mInstance = new Logger();
        }
        return mInstance;
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
