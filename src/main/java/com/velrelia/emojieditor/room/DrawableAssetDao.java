package com.velrelia.emojieditor.room;

/**
 * Data access for drawable assets.
 */
public interface DrawableAssetDao {
    void insertOrIgnore(DrawableAsset... rewards);

    void update(DrawableAsset reward);

    DrawableAsset findByDrawableAssetId(String drawableAssetId);

    /**
     * Returns null when no asset has locked equal to 1.
     */
    DrawableAsset getRandomLockedAsset();
}
