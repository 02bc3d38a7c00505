/*
 * Banner ad listener: a successful load does nothing, and a failed load puts a failure message in
 * the banner's failure text view, if it has one.
 */
package com.velrelia.stickereditor

import android.widget.TextView
import com.velrelia.emojieditor.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class RewardBannerAdListener(
    private val bannerView: android.view.View
) : AdListener() {
    override fun onAdLoaded() {
        // No-op
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        bannerView.findViewById<TextView>(R.id.rewardBannerAdViewFailure)?.setText(R.string.reward_banner_failure_to_load)
    }
}
