package com.velrelia.emojieditor;

/**
 * Marks the rewarded sticker as free by setting its cost to 0 and saving it; RewardedAdListener
 * starts this on a new thread.
 */
class RewardGrantTask implements Runnable {
    final RewardedAdListener owner;

    RewardGrantTask(RewardedAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sticker.setCost(0);
        owner.activity.drawableAssetDatabase.drawableAssetDao().update(owner.sticker);
    }
}
