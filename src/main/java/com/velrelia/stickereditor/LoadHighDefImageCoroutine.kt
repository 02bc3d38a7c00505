/*
 * Starts a Glide load of the sticker resource at 350 by 350 into the view's editor image, with the
 * given listener attached.
 */
package com.velrelia.stickereditor

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.velrelia.emojieditor.R
import kotlin.jvm.internal.Ref

class LoadHighDefImageCoroutine(
    private val activity: EditImageActivity,
    // Shared with the caller; the current resource id is read when the load starts
    private val stickerResId: Ref.IntRef,
    private val listener: RequestListener<Drawable>,
    private val view: View
) {

    suspend fun run() {
        val photoEditorView = EditImageActivity.getPhotoEditorView(activity)!!
        GlideApp.with(photoEditorView.context)
            .load(stickerResId.element)
            .apply(RequestOptions().override(350, 350))
            .listener(listener)
            .g()
            .into(view.findViewById<View>(R.id.imgPhotoEditorImage) as ImageView)
        // This runs once the load is queued, not when it finishes: Glide loads asynchronously, so
        // the indicator is hidden before the image arrives, and the listener hides it again.
        EditImageActivity.hideLoading(activity)
    }
}
