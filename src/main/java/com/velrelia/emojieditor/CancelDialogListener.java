/*
 * Negative-button handler for the sticker confirmation dialog built in StickerAddClickListener; it
 * dismisses the dialog and does nothing else.
 */
package com.velrelia.emojieditor;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final StickerAddClickListener owner;

    CancelDialogListener ( StickerAddClickListener owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick ( DialogInterface dialog, int which ) {
        dialog.dismiss();
    }
}
