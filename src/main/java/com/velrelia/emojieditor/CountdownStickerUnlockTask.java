package com.velrelia.emojieditor;

/**
 * Runs off the main thread so the database write does not block the UI; started from the timer's
 * onFinish.
 */
class CountdownStickerUnlockTask implements Runnable {
    final StickerCountdownTimer owner;

    /**
     * The timer is held so that its sticker and activity can be reached when the task runs.
     */
    CountdownStickerUnlockTask(StickerCountdownTimer stickerCountdownTimer) {
        this.owner = stickerCountdownTimer;
    }

    /**
     * The sticker is read when the task runs, not when it is built.
     */
    @Override
    public void run() {
        // Cost is zeroed before the update so the stored row records the sticker as already paid
        // for.
        this.owner.sticker.setCost(0);
        this.owner.activity.drawableAssetDatabase.drawableAssetDao().update(this.owner.sticker);
    }
}
