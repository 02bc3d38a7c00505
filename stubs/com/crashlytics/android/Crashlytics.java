// Stand-in for Fabric Crashlytics, which is discontinued and served nowhere: reports go to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        // Only writes to logcat; the real SDK records a non-fatal report to send.
        Log.e("Crashlytics", "non-fatal", throwable);
    }

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }
}
