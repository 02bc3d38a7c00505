package com.velrelia.emojieditor;

import android.widget.SeekBar;

/**
 * The brush size bar: the bar's value is the brush's stroke width.
 */
class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditImageActivity activity;

    SizeSeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change applies at once, whether the user or code moved the bar, so the bar's max
        // is the widest stroke in pixels.
        activity.photoEditor.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
