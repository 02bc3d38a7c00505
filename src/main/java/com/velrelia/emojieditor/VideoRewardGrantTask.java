/*
 * Marks the sticker held by a RewardHolder as free by setting its cost to 0 and saving it through
 * the asset DAO.
 */
package com.velrelia.emojieditor;

class VideoRewardGrantTask implements Runnable {

    final RewardHolder owner;

    VideoRewardGrantTask(RewardHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sticker.setCost(0);
        owner.activity.drawableAssetDatabase.drawableAssetDao().update(owner.sticker);
    }
}
