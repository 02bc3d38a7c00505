package com.velrelia.emojieditor;

import android.widget.ImageView;

import com.velrelia.emojieditor.room.RewardEntity;

/**
 * Looks up one sticker cell's row off the main thread, then has StickerBindRunnable bind its lock
 * and its tap on the main thread.
 */
class StickerLoadTask implements Runnable {
    final StickerBSFragment.StickerAdapter adapter;
    final String stickerName;
    final EditImageActivity activity;
    final ImageView overlayView;
    final ImageView thumbnailView;

    StickerLoadTask(StickerBSFragment.StickerAdapter adapter, String stickerName, EditImageActivity activity,
                    ImageView overlayView, ImageView thumbnailView) {
        this.adapter = adapter;
        this.stickerName = stickerName;
        this.activity = activity;
        this.overlayView = overlayView;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public void run() {
        // The lookup runs off the main thread; the row comes back null when the id has no row.
        RewardEntity sticker = adapter.sheet.database.drawableAssetDao().findByDrawableAssetId(stickerName);
        // Views may only be touched on the main thread, so the binding is posted there with
        // whatever row was found, null included.
        activity.runOnUiThread(new StickerBindRunnable(this, sticker));
    }
}
