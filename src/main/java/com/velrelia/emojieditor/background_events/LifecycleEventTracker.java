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
        EventNotifier notifier = EventNotifier.INSTANCE;
        Context context = this.context;
        // With tag "Application" and ON_START, this gives "Application_ON_START", which becomes
        // "APPLICATION_ON_START" below.
        String upperCase = tag + "_" + event.name();

            String s = upperCase;


        // ROOT keeps upper-casing the same on every device, so locale rules such as the Turkish
        // dotted i never change the name.
        Locale locale = Locale.ROOT;

            upperCase = s.toUpperCase(locale);
             notifier.logEvent(context, upperCase);

    }

    private final Context context;
    private final String tag;

    public LifecycleEventTracker(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }
}
