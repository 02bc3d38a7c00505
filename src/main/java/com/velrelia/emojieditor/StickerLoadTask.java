package com.velrelia.emojieditor;

import android.widget.ImageView;

import com.velrelia.emojieditor.room.RewardEntity;

/**
 * Looks up one sticker cell's row off the main thread, then has StickerBindRunnable bind its lock
 * and its tap on the main thread.
 */
class StickerLoadTask implements Runnable {
    final StickerBSFragment.StickerAdapter fragment;
    final String stickerName;
    final EditImageActivity activity;
    final ImageView thumbView;
    final ImageView previewView;

    StickerLoadTask(StickerBSFragment.StickerAdapter fragment, String stickerName, EditImageActivity activity,
                    ImageView thumbView, ImageView previewView) {
        this.fragment = fragment;
        this.stickerName = stickerName;
        this.activity = activity;
        this.thumbView = thumbView;
        this.previewView = previewView;
    }

    @Override
    public void run() {
        RewardEntity sticker = fragment.sheet.database.drawableAssetDao().findByDrawableAssetId(stickerName);
        activity.runOnUiThread(new StickerBindRunnable(this, sticker));
    }
}
