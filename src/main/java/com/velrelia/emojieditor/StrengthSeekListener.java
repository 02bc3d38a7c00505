package com.velrelia.emojieditor;

import android.widget.SeekBar;

/**
 * The rotate tool's strength bar: it turns the photo (and its background) by the bar's degrees.
 */
class StrengthSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditImageActivity activity;

    StrengthSeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress goes straight in as degrees, from the user or from code, so the bar's max
        // is the largest turn.
        activity.photoEditor.setImageRotation(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
