/*
 * Callback for the OK button of the dialog built by ThumbnailDialogTarget. It only dismisses the
 * dialog; the StickerThumbnailLoader it holds is not read here.
 */
package com.velrelia.emojieditor;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogClickListener implements MaterialDialog.SingleButtonCallback {
    final StickerThumbnailLoader holder;

    DialogClickListener(StickerThumbnailLoader stickerThumbnailLoader) {
        this.holder = stickerThumbnailLoader;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        dialog.dismiss();
    }
}
