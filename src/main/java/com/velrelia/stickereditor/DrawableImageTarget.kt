package com.velrelia.stickereditor

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the loaded drawable in the image view, stretched to fill it.
 */
class DrawableImageTarget(private val view: ImageView) : SimpleTarget<Drawable>() {
    /**
     * Called by Glide once the drawable is loaded; the transition is ignored.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
        // FIT_XY ignores aspect ratio, so the drawable may be distorted to match the view bounds.
        view.scaleType = ImageView.ScaleType.FIT_XY
    }
}
