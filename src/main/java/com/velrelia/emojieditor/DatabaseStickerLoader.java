package com.velrelia.emojieditor;

import com.velrelia.emojieditor.room.RewardEntity;

/**
 * Background step that grants the reward sticker for free, then shows its dialog on the UI thread.
 */
class DatabaseStickerLoader implements Runnable {
    final MainActivity.InitTask owner;

    DatabaseStickerLoader(MainActivity.InitTask initTask) {
        this.owner = initTask;
    }

    @Override
    public void run() {
        // If getRandomLockedAsset returns null, setCost throws and no dialog is shown.
        RewardEntity reward = this.owner.mainActivity.assetDatabase.drawableAssetDao().getRandomLockedAsset();
        reward.setCost(0);
        this.owner.mainActivity.assetDatabase.drawableAssetDao().update(reward);
        // The update finishes before the dialog is queued, so the dialog only appears once the
        // sticker is stored.
        this.owner.mainActivity.runOnUiThread(new StickerThumbnailLoader(this, reward));
    }
}
