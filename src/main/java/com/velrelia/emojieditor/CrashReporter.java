/*
 * Thin static wrappers over Crashlytics logging; any Exception thrown by the library is caught and
 * dropped, so callers, including other catch blocks, can call these without their own try.
 */
package com.velrelia.emojieditor;

import com.crashlytics.android.Crashlytics;

public class CrashReporter {
    public static void logException ( Exception e ) {
        try {
            Crashlytics.logException(e);
        } catch ( Exception er ) {}
    }

    public static void logMessage ( String message ) {
        try {
            Crashlytics.log(message);
        } catch ( Exception er ) {}
    }
}
