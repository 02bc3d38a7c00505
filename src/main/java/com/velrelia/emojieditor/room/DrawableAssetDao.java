/*
 * Reads and writes DrawableAsset rows as RewardEntity objects.
 */
package com.velrelia.emojieditor.room;

public interface DrawableAssetDao {
    void insertOrIgnore(RewardEntity... rewards);

    void update(RewardEntity reward);

    RewardEntity findByDrawableAssetId(String drawableAssetId);

    RewardEntity getRandomLockedAsset();
}
