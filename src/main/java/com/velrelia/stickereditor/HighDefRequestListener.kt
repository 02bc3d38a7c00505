/*
 * Glide listener that, on both failure and success, makes the given view visible and hides the
 * activity's loading indicator; failures are also logged.
 */
package com.velrelia.stickereditor

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HighDefRequestListener(
    private val view: View,
    private val activity: EditImageActivity
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        CrashLogger.logException(e)
        view.visibility = View.VISIBLE
        EditImageActivity.hideLoading(activity)
        // Returning false lets Glide go on to its own failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        view.visibility = View.VISIBLE
        EditImageActivity.hideLoading(activity)
        // Returning false lets Glide still deliver the drawable to the target; true would mean
        // this listener had set it itself.
        return false
    }

}
