/*
 * Runnable that first dismisses the activity's progress indicator and then shows the given
 * interstitial ad, keeping both steps in that order.
 */
package com.velrelia.emojieditor;

import com.google.android.gms.ads.InterstitialAd;

class InterstitialShower implements Runnable {
    final EditImageActivity activity;
    final InterstitialAd ad;

    InterstitialShower(EditImageActivity activity, InterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void run() {
        activity.dismissProgress();
        ad.show();
    }
}
