/*
 * Tracks one rewarded video shown to unlock a sticker. When the reward arrives, a background
 * thread saves the sticker as free, the lock overlay is hidden, and a flag is set. When the ad
 * closes with that flag set, a preview toast is queued on the activity and the sticker is applied
 * at its list position. Every close, rewarded or not, asks the ad manager to load the next video.
 */
package com.velrelia.emojieditor;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrelia.emojieditor.room.RewardEntity;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedAdListener implements RewardedVideoAdListener {

    /**
     * Set in onRewarded and cleared on close, so an ad closed without a reward applies nothing.
     */
    boolean rewarded;
    final EditImageActivity activity;
    final RewardEntity sticker;
    final int position;
    final ImageView view;

    RewardedAdListener(EditImageActivity activity, RewardEntity sticker, int position, ImageView overlay) {
        this.activity = activity;
        this.sticker = sticker;
        this.position = position;
        this.view = overlay;
        rewarded = false;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The database update runs on its own thread; the overlay and the flag change right away
        // without waiting for it to finish.
        new Thread(new RewardGrantTask(this)).start();
        view.setVisibility(View.INVISIBLE);
        rewarded = true;
        Log.d("Admob", "onRewarded");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("Admob", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (rewarded) {
            String url = String.format("https://cdn.example/stickers/thumbnails/%s.png", sticker.getName());
            Toast toast = activity.buildPreviewToast(url);
            activity.pendingToasts.add(toast);
            rewarded = false;
            activity.onStickerSelected(sticker.getName(), position, sticker.getValue());
        }
        activity.adManager.loadRewardedVideoAd();
        Log.d("Admob", "onRewardedVideoAdClosed");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d("Admob", "onRewardedVideoAdFailedToLoad");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("Admob", "onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("Admob", "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("Admob", "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d("Admob", "onRewardedVideoCompleted");
    }
}
