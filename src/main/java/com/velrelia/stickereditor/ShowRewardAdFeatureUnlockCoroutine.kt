/*
 * Suspend wrapper that starts the activity's asynchronous sticker save for the given feature.
 */
package com.velrelia.stickereditor

import model.Feature

class ShowRewardAdFeatureUnlockCoroutine(
    private val activity: EditImageActivity,
    private val feature: Feature
) {

    suspend fun run() {
        EditImageActivity.saveStickerAsync(activity, feature)
    }
}
