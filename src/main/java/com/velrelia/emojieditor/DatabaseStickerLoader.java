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
        RewardEntity reward = this.owner.mainActivity.assetDatabase.drawableAssetDao().getRandomLockedAsset();
        // getRandomLockedAsset returns null once every sticker is unlocked: then no dialog is shown.
        if (reward == null) return;
        reward.setCost(0);
        this.owner.mainActivity.assetDatabase.drawableAssetDao().update(reward);
        // The update finishes before the dialog is queued, so the dialog only appears once the
        // sticker is stored.
        this.owner.mainActivity.runOnUiThread(new StickerThumbnailLoader(this, reward));
    }
}
