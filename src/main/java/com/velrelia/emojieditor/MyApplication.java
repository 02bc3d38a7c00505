package com.velrelia.emojieditor;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.velrelia.emojieditor.background_events.LifecycleEventTracker;

import k8.k0_2;
import k8.k2_2;
import k8.l0_2;

public final class MyApplication extends BaseApplication {
    private final k0_2 scope;

    public final k0_2 getScope() {
        return scope;
    }

    public MyApplication() {
        // Built once in the constructor, so getScope always returns the same object.
        this.scope = l0_2.a(k2_2.b(null, 1, null).plus(k8.x0_2.c()));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Process-wide lifecycle: events describe the app as a whole, not any single activity, and
        // ON_DESTROY is never dispatched.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventTracker(this, "Application"));
    }
}
