// Stand-in for Google Mobile Ads (see com.google.android.gms.ads.MobileAds): a rewarded video that
// loads only when a test lets ads fill, and pays its reward only when a test lets it.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final boolean fill = MobileAds.fills();
        MobileAds.post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        final RewardedVideoAdListener shown = listener;
        final boolean watched = MobileAds.rewards();
        MobileAds.post(() -> {
            if (shown == null) return;
            shown.onRewardedVideoAdOpened();
            shown.onRewardedVideoStarted();
            if (watched) {
                // This reward has no type or amount, unlike the SDK's item.
                shown.onRewarded(new RewardItem() {
                });
                shown.onRewardedVideoCompleted();
            }
            shown.onRewardedVideoAdClosed();
        });
    }
}
