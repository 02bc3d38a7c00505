/*
 * Unlocks the timer's Feature by setting locked to 0 and writing it through the feature DAO.
 * CountdownRewardTimer.onFinish starts it on a new thread.
 */
package com.velrelia.emojieditor;

class CountdownFeatureUnlockTask implements Runnable {
    final CountdownRewardTimer owner;

    CountdownFeatureUnlockTask(CountdownRewardTimer countdownRewardTimer) {
        this.owner = countdownRewardTimer;
    }

    @Override
    public void run() {
        this.owner.sticker.setLocked(0);
        this.owner.activity.featureDatabase.featureDao().update(this.owner.sticker);
    }
}
