/*
 * Passes each change of the opacity bar, whether the user made it or not, straight to the photo
 * editor; the touch start and stop events do nothing.
 */
package com.velrelia.emojieditor;

import android.widget.SeekBar;

/**
 * The brush opacity bar: the bar's value (0 to 100) is the brush's opacity.
 */
class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditImageActivity activity;

    OpacitySeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.photoEditor.setOpacity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
