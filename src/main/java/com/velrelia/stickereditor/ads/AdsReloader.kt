/*
 * Runs a repeating ad refresh while a lifecycle owner is resumed. onResume launches one loop in
 * the owner's lifecycleScope, and onPause cancels it and clears the handle so the next resume
 * starts a new loop.
 */
package com.velrelia.stickereditor.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velrelia.stickereditor.AdManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdsReloader (
    private val googleAdManager: AdManager
) : DefaultLifecycleObserver {

    private var adsJob: Job? = null

    override fun onResume(owner: LifecycleOwner) {
        // Keeps only one loop running if onResume fires again before onPause.
        if (adsJob != null) return

        // Refresh ads every five seconds while the owner is resumed
        adsJob = owner.lifecycleScope.launch {
            while (true) {
                googleAdManager.refreshAds()
                delay(5000)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        adsJob?.cancel()
        adsJob = null
    }

}
