/*
 * Handles a loaded high-resolution drawable: it always hides the loading indicator, then shows the
 * drawable at 350 by 350 and reveals the container.
 */
package com.velrelia.stickereditor

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class HighDefDrawableCallback(
    private val activity: EditImageActivity,
    private val imageView: ImageView?,
    private val hostActivity: Activity,
    private val container: View
) : (Drawable) -> Unit {
    override fun invoke(hiResDrawable: Drawable) {
        EditImageActivity.hideLoading(activity)
        // Glide rejects loads for a destroyed activity, so a host that is dead or closing skips
        // the display.
        if (imageView != null && !hostActivity.isDestroyed && !hostActivity.isFinishing) {
            Glide.with(hostActivity)
                .load(hiResDrawable)
                .apply(RequestOptions().override(350, 350))
                .g()
                .into(imageView)
            container.visibility = View.VISIBLE
        }
    }
}
