/*
 * Holds the app's ad objects and sends their load requests. The constructor sets up one
 * interstitial with the unit id from resources and fetches the rewarded-video instance. Callers
 * read them through the getters to show them or to attach listeners, and call the matching load
 * method first. Banners are made on each call: the container variant builds an AdView, puts it in
 * place of whatever the container held, and loads it through the AdView variant.
 */
package com.velrelia.emojieditor;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Loads the app's ads: banners, one interstitial and one rewarded video.
 */
public class AdManager {
    private final Context context;
    private final InterstitialAd interstitialAd;
    private final RewardedVideoAd rewardedVideoAd;

    public AdManager(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.AdmobInterstitialAdUnitId));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
    }

    /** Loads a banner into a view of a layout; the listener may be null. */
    public void loadBannerAd(AdView adView, AdListener listener) {
        // A null listener leaves in place any listener the view already had.
        if (listener != null) {
            adView.setAdListener(listener);
        }
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Puts a new banner of the given unit into the container and loads it. */
    public void loadBannerAd(FrameLayout container, String adUnitId, Context context) {
        // A smart banner spans the screen width, and the SDK picks its height.
        loadBannerAd(container, adUnitId, context, AdSize.SMART_BANNER);
    }

    public void loadBannerAd(FrameLayout container, String adUnitId, Context context, AdSize adSize) {
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        // Clearing first keeps the container at one banner across repeated calls.
        container.removeAllViews();
        container.addView(adView);
        loadBannerAd(adView, null);
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public RewardedVideoAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }

    public void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(context.getString(R.string.rewarded_video_ad_unit_id), new AdRequest.Builder().build());
    }
}
