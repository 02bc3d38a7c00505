/*
 * Finds a sticker's drawable by name and passes it, with a blank bitmap, to placeSticker on the
 * main thread.
 */
package com.velrelia.stickereditor

import android.graphics.Bitmap
import com.velrelia.emojieditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun EditImageActivity.loadSticker(inResourceName: String, inResType: Int) {
    var resID = resources.getIdentifier(inResourceName, "drawable", applicationContext.packageName)

    // getIdentifier returns 0 when no drawable has this name; the loading placeholder is used
    // instead, so placement still goes ahead.
    if (resID == 0) {
        resID = R.drawable.loading_placeholder
        CrashLogger.logMessage(
            EditImageActivity.tag,
            "Sticker not found: $inResourceName"
        )
    }
    // At 4 bytes per pixel this blank bitmap takes 350 × 350 × 4 = 490,000 bytes.
    val placeholderBitmap = Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888)
    CoroutineScope(Dispatchers.Main).launch {
        placeSticker(placeholderBitmap, inResType, inResourceName, resID)
    }
}
