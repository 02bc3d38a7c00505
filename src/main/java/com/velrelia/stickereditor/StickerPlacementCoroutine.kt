/*
 * Adds a sticker to the photo editor as a hidden image view built from a placeholder bitmap. It
 * then lets the view be dragged, records it in the history manager and starts a high-definition
 * load. For type 1 stickers it also starts a remote load. Several steps run in separately launched
 * coroutines, so this function does not fix the order in which they finish.
 */
package com.velrelia.stickereditor

import analytics.AnalyticsManager
import android.app.Activity
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.velrelia.emojieditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun EditImageActivity.placeSticker(
    placeholderBitmap: Bitmap,
    inResType: Int,
    inResourceName: String?,
    resID: Int
) {
    val rootView = photoEditor!!.addImage(placeholderBitmap)

    CoroutineScope(Dispatchers.Default).launch {
        applyStickerView(rootView)
    }

    rootView.visibility = View.GONE
    rootView.findViewById<ImageView>(R.id.imgPhotoEditorImage)
        .setOnTouchListener { view: View?, event: MotionEvent ->
            viewState!!.moveView(
                rootView,
                event.x,
                event.y
            )
            // Returning false leaves the touch event unconsumed, so the view's other handling
            // still receives it.
            false
        }
    historyManager!!.addView(rootView)
    val requestListener = HighDefRequestListener(rootView, this)

    CoroutineScope(Dispatchers.Main).launch {
        loadHighDefImage(resID, requestListener, rootView)
    }

    // Type 1 marks a remote sticker
    if (inResType == 1) {
        // A null name only logs an exception and skips the remote load; the high-definition load,
        // setup and analytics still run.
        if (inResourceName == null) {
            CrashLogger.logException(
                Exception("Error: Null resourceName when loading remote sticker")
            )
        } else {
            val activity: Activity = photoEditorView!!.context as Activity
            val imgPhoto = rootView.findViewById<ImageView>(R.id.imgPhotoEditorImage)
            RemoteStickerLoader.load(
                lifecycleScope,
                activity,
                inResourceName,
                HighDefLoadFailureAction(this),
                HighDefDrawableCallback(
                    this, imgPhoto, activity, rootView
                )
            )
        }
    }
    CoroutineScope(Dispatchers.Main).launch {
        setupStickerView(rootView)
    }

    // Only type 1 is logged as "Remote"; every other type value is logged as "Local".
    AnalyticsManager.logEventWithParams(
        applicationContext,
        "STICKER_ADD_CLICK",
        arrayOf(
            "id" to inResourceName,
            "is_remote" to if (inResType == 1) "Remote" else "Local"
        )
    )
}
