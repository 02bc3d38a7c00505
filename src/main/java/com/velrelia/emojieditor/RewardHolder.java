/*
 * Ties one reward ad to one RewardEntity sticker shown in EditImageActivity. Opening the ad mutes
 * app audio. Closing it unmutes, stops the current interstitial from calling this listener, loads
 * the next interstitial and starts a VideoRewardGrantTask thread for this holder. It then hides
 * the sticker's thumbnail, queues a preview toast and passes the sticker's name, position and
 * value to onStickerSelected. A load failure is only logged.
 */
package com.velrelia.emojieditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrelia.emojieditor.room.RewardEntity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

class RewardHolder extends AdListener {
    final EditImageActivity activity;
    final RewardEntity sticker;
    final ImageView thumbnail;
    final int position;
    RewardHolder(EditImageActivity activity, RewardEntity sticker, ImageView thumbnail, int position) {
        this.activity = activity;
        this.sticker = sticker;
        this.thumbnail = thumbnail;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        // Undoes the mute set in onAdOpened.
        MobileAds.setAppMuted(false);
        // Only this close grants: the next interstitials, shown after edits, must not add the sticker again.
        activity.adManager.getInterstitialAd().setAdListener(null);
        activity.adManager.loadInterstitialAd();
        // The grant runs on its own thread, so the UI steps below do not wait for it to finish.
        new Thread(new VideoRewardGrantTask(this)).start();
        thumbnail.setVisibility(View.INVISIBLE);
        // The sticker name fills the %s, so a sticker named "smile" maps to smile.png under the
        // thumbnails path.
        String thumbnailUrl = String.format("https://assets.example/" +
                "stickers/thumbnails/%s.png", sticker.getName());
        Toast toast = activity.buildPreviewToast(thumbnailUrl);
        // The toast is added to the activity's pending list rather than shown here.
        activity.pendingToasts.add(toast);
        activity.onStickerSelected(sticker.getName(), position, sticker.getValue());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        CrashReporter.logException(
                new Exception(activity.getApplicationContext()
                        .getResources().getString(R.string.error_video_playback) + errorCode));
    }

    @Override
    public void onAdOpened() {
        MobileAds.setAppMuted(true);
    }
}
