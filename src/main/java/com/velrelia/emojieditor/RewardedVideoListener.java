/*
 * Handles rewarded-video events for unlocking one Feature sticker. onRewarded starts the database
 * unlock on its own thread and sets the rewarded flag. When the ad closes with the flag set, it
 * queues an unlock toast in the activity's pendingToasts, clears the lock overlay image and resets
 * the flag. Every close, rewarded or not, asks the ad manager to load another rewarded video; all
 * other events are only logged.
 */
package com.velrelia.emojieditor;

import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrelia.emojieditor.room.Feature;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedVideoListener implements RewardedVideoAdListener {
    final EditImageActivity activity;
    final ImageView imageView;
    final Feature sticker;
    /**
     * Carries the reward from onRewarded to onRewardedVideoAdClosed. It is reset after use, so a
     * later close without a reward shows no toast.
     */
    boolean rewarded;

    RewardedVideoListener(EditImageActivity editImageActivity, ImageView imageView, Feature feature) {
        this.activity = editImageActivity;
        this.imageView = imageView;
        this.sticker = feature;
        this.rewarded = false;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        new Thread(new RewardFeatureUnlockTask(this)).start();
        this.rewarded = true;
        Log.d("Admob", "onRewarded");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("Admob", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (this.rewarded) {
            Toast toast = Toast.makeText(this.activity.getApplicationContext(), R.string.sticker_unlocked, Toast.LENGTH_LONG);
            this.activity.pendingToasts.add(toast);
            this.imageView.setImageResource(android.R.color.transparent);
            this.rewarded = false;
        }
        // Loading on each close keeps an ad ready for the next unlock attempt, whether or not this
        // one paid out.
        this.activity.adManager.loadRewardedVideoAd();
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
