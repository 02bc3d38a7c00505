/*
 * Logs each lifecycle event it observes as an analytics event whose name is built from a tag and
 * the event.
 */
package com.velrelia.stickereditor.background_events;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import analytics.FirAnalyticsHelper;

import java.util.Locale;

public final class LifecycleEventTracker implements LifecycleEventObserver {
    public LifecycleEventTracker(Context context, String tag) {
        this.tag = tag;
        this.context = context;
    }

    private final Context context;
    private final String tag;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // For example, tag "editor" with ON_RESUME gives "editor_ON_RESUME", which is logged as
        // "EDITOR_ON_RESUME"; Locale.ROOT keeps the upper-casing the same on every device locale.
        String eventName = this.tag + "_" + event.name();

        FirAnalyticsHelper.INSTANCE.logEvent(this.context, eventName.toUpperCase(Locale.ROOT));
    }
}
