package com.tencent.bugly.crashreport;

// Stand-in for the crash-report service's CrashReport: a plain stand-in that records and sends
// nothing anywhere.

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // Crash reporting is a remote service; the stand-in does nothing.
    }
}
