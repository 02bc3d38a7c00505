package com.velrelia.emojieditor;

import com.velrelia.emojieditor.room.RewardEntity;

/**
 * Binds a sticker cell to its row: a locked sticker shows the lock over its thumbnail, and a tap
 * on the thumbnail goes to StickerAddClickListener. A sticker with no row, or a cell bound to
 * another sticker since the lookup began, stays unbound.
 */
class StickerBindRunnable implements Runnable {
    final StickerLoadTask holder;
    final RewardEntity sticker;

    StickerBindRunnable(StickerLoadTask holder, RewardEntity sticker) {
        this.holder = holder;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        // The overlay's tag names the sticker the cell shows now; a recycled cell tagged with
        // another sticker is left for its own lookup.
        if (sticker == null || !holder.stickerName.equals(holder.overlayView.getTag())) return;
        // Only a cost of 1 shows the lock badge; any other cost leaves the overlay as it is.
        if (sticker.getCost() == 1) holder.overlayView.setImageResource(R.drawable.brush_lock_badge);
        holder.thumbnailView.setOnClickListener(new StickerAddClickListener(this));
    }
}
