/*
 * Unlocks the listener's Feature by setting locked to 0 and writing it through the feature DAO.
 * RewardedVideoListener starts it on a new thread when a reward is granted.
 */
package com.velrelia.emojieditor;

class RewardFeatureUnlockTask implements Runnable {
    final RewardedVideoListener owner;

    RewardFeatureUnlockTask(RewardedVideoListener rewardedVideoListener) {
        this.owner = rewardedVideoListener;
    }

    @Override
    public void run() {
        this.owner.sticker.setLocked(0);
        this.owner.activity.featureDatabase.featureDao().update(this.owner.sticker);
    }
}
