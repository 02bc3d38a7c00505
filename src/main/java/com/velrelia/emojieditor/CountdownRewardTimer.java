/*
 * Drives a timed unlock of a Feature sticker. Each tick shows the whole seconds left. On finish it
 * closes the popup, unlocks the sticker in the database on a new thread, shows an unlock toast and
 * clears the lock overlay image.
 */
package com.velrelia.emojieditor;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velrelia.emojieditor.room.Feature;

class CountdownRewardTimer extends CountDownTimer {
    final EditImageActivity activity;
    final TextView text;
    final PopupWindow popup;
    final Feature sticker;
    final ImageView imageView;

    CountdownRewardTimer(EditImageActivity editImageActivity, long millisInFuture, long countDownInterval, TextView textView, PopupWindow popupWindow, Feature feature, ImageView imageView) {
        super(millisInFuture, countDownInterval);
        this.activity = editImageActivity;
        this.text = textView;
        this.popup = popupWindow;
        this.sticker = feature;
        this.imageView = imageView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2,999 ms remaining shows "2".
        this.text.setText(Long.toString(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        this.popup.dismiss();
        // The write runs on its own thread, so the toast and image change below do not wait for it
        // and can appear before the row is stored.
        new Thread(new CountdownFeatureUnlockTask(this)).start();
        Toast.makeText(this.activity.getApplicationContext(), R.string.sticker_unlocked, Toast.LENGTH_LONG).show();
        this.imageView.setImageResource(android.R.color.transparent);
    }
}
