/*
 * Counts down a timed unlock of a RewardEntity sticker shown in a popup. Ticks show the whole
 * seconds left. On finish it closes the popup and zeroes the cost on a new thread through
 * CountdownStickerUnlockTask. It then hides the thumbnail, shows a preview toast for the sticker's
 * thumbnail and hands the sticker to the activity as selected at stickerPosition.
 */
package com.velrelia.emojieditor;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrelia.emojieditor.room.RewardEntity;

class StickerCountdownTimer extends CountDownTimer {
    final EditImageActivity activity;
    final TextView countdownText;
    final PopupWindow popup;
    final RewardEntity sticker;
    final ImageView thumbnailView;
    final int stickerPosition;

    StickerCountdownTimer(EditImageActivity editImageActivity, long millisInFuture, long countDownInterval, TextView textView, PopupWindow popupWindow, RewardEntity rewardEntity, ImageView imageView, int position) {
        super(millisInFuture, countDownInterval);
        this.activity = editImageActivity;
        this.countdownText = textView;
        this.popup = popupWindow;
        this.sticker = rewardEntity;
        this.thumbnailView = imageView;
        this.stickerPosition = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated, so 4,500 ms remaining shows "4".
        this.countdownText.setText(Long.toString(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        this.popup.dismiss();
        new Thread(new CountdownStickerUnlockTask(this)).start();
        this.thumbnailView.setVisibility(View.INVISIBLE);
        this.activity.buildPreviewToast(String.format("https://cdn.example/stickers/thumbnails/%s.png", this.sticker.getName())).show();
        // The selection runs at once on the main thread, without waiting for the database write
        // started above.
        this.activity.onStickerSelected(this.sticker.getName(), this.stickerPosition, this.sticker.getValue());
    }
}
