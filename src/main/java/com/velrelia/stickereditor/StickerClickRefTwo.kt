/*
 * Three-argument callback that forwards each sticker click straight to the activity's
 * onStickerClick.
 */
package com.velrelia.stickereditor

class StickerClickRefTwo(private val activity: EditImageActivity) : Function3<String, Int, Int, Unit> {
    override fun invoke(id: String, index: Int, offset: Int) {
        activity.onStickerClick(id, index, offset)
    }
}
