/*
 * Suspend wrapper that registers the given view with the activity through registerTextView.
 */
package com.velrelia.stickereditor

import android.view.View

class StickerViewLayoutCoroutine(
    private val activity: EditImageActivity,
    private val view: View
) {
    suspend fun run() {
        EditImageActivity.registerTextView(activity, view)
    }
}
