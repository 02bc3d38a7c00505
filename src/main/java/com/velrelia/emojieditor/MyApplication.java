/*
 * An Application class that owns a process-wide coroutine scope and, once created, reports each
 * process lifecycle event under the tag "Application".
 */
package com.velrelia.emojieditor;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.velrelia.emojieditor.background_events.LifecycleEventTracker;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class MyApplication extends BaseApplication {
    private final CoroutineScope scope;

    public final CoroutineScope getScope() {
        return scope;
    }

    public MyApplication() {
        // SupervisorJob stops a failed child coroutine from cancelling the rest, and children
        // start on the main dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventTracker(this, "Application"));
    }
}
