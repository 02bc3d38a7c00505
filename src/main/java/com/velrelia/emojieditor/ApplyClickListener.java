/*
 * Handles the positive button of the locked-brush dialog. It closes the dialog, then asks the
 * activity to show a rewarded ad for that brush.
 */
package com.velrelia.emojieditor;

import android.content.DialogInterface;

class ApplyClickListener implements DialogInterface.OnClickListener {
    final BrushStateUpdater updater;

    ApplyClickListener(BrushStateUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.loader.activity.showRewardedAdForItem(updater.brush, updater.loader.view);
    }
}
