/*
 * A lifecycle observer that forwards each event it receives to EventNotifier under a built name.
 * The name is the tag, an underscore and the event name, upper-cased with the root locale; for
 * example, tag "Application" with ON_START gives "APPLICATION_ON_START".
 */
package com.velrelia.emojieditor.background_events;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.velrelia.emojieditor.EventNotifier;

import java.util.Locale;

public final class LifecycleEventTracker implements LifecycleEventObserver {
    @Override
    public void onStateChanged( LifecycleOwner source, Lifecycle.Event event ) {
        String eventName = tag + "_" + event.name();
        EventNotifier.INSTANCE.logEvent(context, eventName.toUpperCase(Locale.ROOT));
    }

    private final Context context;
    private final String tag;

    public LifecycleEventTracker(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }
}
