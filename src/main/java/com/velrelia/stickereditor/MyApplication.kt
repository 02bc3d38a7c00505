/*
 * Sets up app-wide services once per process start, inside a named trace section: it runs
 * AppInitializer, starts AdManager setup in a coroutine, observes the process lifecycle and
 * registers activity lifecycle callbacks.
 */
package com.velrelia.stickereditor

import android.app.Application
import android.os.Trace
import androidx.lifecycle.ProcessLifecycleOwner
import com.velrelia.stickereditor.background_events.LifecycleEventTracker
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import startup.AppInitializer
import tracking.ActivityLifecycleTracker

@HiltAndroidApp
class MyApplication : Application() {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * children.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        Trace.beginSection("MyApplication.onCreate()")
        super.onCreate()
        AppInitializer.initialize(this)
        // Dispatchers.Main queues this block, so AdManager.init runs after onCreate returns, not
        // during it.
        scope.launch {
            AdManager.init(applicationContext)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventTracker(this, "Application"))
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        Trace.endSection()
    }
}
