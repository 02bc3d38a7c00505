/*
 * Negative button of the locked-brush dialog: it only closes the dialog and changes nothing else.
 */
package com.velrelia.emojieditor;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final BrushStateUpdater updater;

    CancelClickListener(BrushStateUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
