/*
 * Reports the chosen sticker to the sheet's sticker listener with its name, the adapter's banner
 * index and the sticker's value, then dismisses the sheet even when no listener is set.
 */
package com.velrelia.emojieditor;

import android.view.View;

class StickerSelectClickListener implements View.OnClickListener {
    final StickerAddClickListener owner;

    StickerSelectClickListener(StickerAddClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.item.holder.adapter.sheet.stickerListener != null) {
            owner.item.holder.adapter.sheet.stickerListener.onStickerSelected(
                    owner.item.holder.stickerName,
                    owner.item.holder.adapter.bannerIndex,
                    owner.item.sticker.getValue());
        }
        owner.item.holder.adapter.sheet.dismiss();
    }
}
