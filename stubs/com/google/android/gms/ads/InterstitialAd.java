// Stand-in for Google Mobile Ads (see MobileAds): an interstitial that loads only when a test lets
// ads fill; shown, it opens and is closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, loads with no ad unit id set.
     */
    public void loadAd(AdRequest request) {
        final boolean fill = MobileAds.fills();
        MobileAds.post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) listener.onAdLoaded();
            else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        final AdListener shown = listener;
        MobileAds.post(() -> {
            if (shown == null) return;
            shown.onAdOpened();
            shown.onAdClosed();
        });
    }
}
