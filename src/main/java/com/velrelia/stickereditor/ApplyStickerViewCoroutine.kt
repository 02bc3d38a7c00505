/*
 * Fetches the activity's view state, throwing if it is null, and applies the given view as a
 * sticker.
 */
package com.velrelia.stickereditor

import android.view.View

class ApplyStickerViewCoroutine(
    private val activity: EditImageActivity,
    private val view: View
) {
    suspend fun run() {
        val viewState = EditImageActivity.getViewState(activity)!!
        viewState.applySticker(view)
    }
}
