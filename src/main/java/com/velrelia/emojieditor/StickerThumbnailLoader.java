/*
 * Runs on the main thread, posted by DatabaseStickerLoader, to announce the sticker it just
 * unlocked. It asks MainActivity to prepare the sticker dialog, then uses Glide to load the
 * thumbnail named after the sticker into a ThumbnailDialogTarget. That target builds the dialog
 * once the image arrives.
 */
package com.velrelia.emojieditor;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.velrelia.emojieditor.room.RewardEntity;

class StickerThumbnailLoader implements Runnable {
    final DatabaseStickerLoader owner;
    final RewardEntity sticker;

    StickerThumbnailLoader(DatabaseStickerLoader databaseStickerLoader, RewardEntity rewardEntity) {
        this.owner = databaseStickerLoader;
        this.sticker = rewardEntity;
    }

    @Override
    public void run() {
        MaterialDialog.SingleButtonCallback dialogClickListener = new DialogClickListener(this);
        this.owner.owner.mainActivity.prepareStickerDialog();
        ThumbnailDialogTarget thumbnailDialogTarget = new ThumbnailDialogTarget(this, dialogClickListener);
        // Glide is bound to MainActivity, so the request is dropped if that activity is destroyed
        // before the image arrives.
        Glide.with(this.owner.owner.mainActivity).load(String.format("https://cdn.example/stickers/thumbnails/%s.png", this.sticker.getName())).into(thumbnailDialogTarget);
    }
}
