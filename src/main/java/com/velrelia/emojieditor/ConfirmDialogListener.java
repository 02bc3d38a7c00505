/*
 * Positive-button handler for the sticker confirmation dialog: it dismisses the dialog, then asks
 * the owning activity to show a rewarded or interstitial ad for the tapped sticker, passing the
 * sheet, sticker, overlay view and banner index.
 */
package com.velrelia.emojieditor;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final StickerAddClickListener owner;

    ConfirmDialogListener ( StickerAddClickListener owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick ( DialogInterface dialog, int which ) {
        dialog.dismiss();
        try {
            if (owner.item.holder.activity != null) {
                owner.item.holder.activity.showRewardedOrInterstitialAd(owner.item.holder.adapter.sheet, owner.item.sticker, owner.item.holder.overlayView, owner.item.holder.adapter.bannerIndex);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
