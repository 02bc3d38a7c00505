/*
 * A single shared instance that sends a named event, with no parameters, to Firebase Analytics for
 * the given context.
 */
package com.velrelia.emojieditor;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends named app events to Firebase Analytics.
 */
public final class EventNotifier {
    public static final EventNotifier INSTANCE = new EventNotifier();

    private EventNotifier() {
    }

    public void logEvent(Context context, String name) {
        FirebaseAnalytics.getInstance(context).logEvent(name, null);
    }
}
