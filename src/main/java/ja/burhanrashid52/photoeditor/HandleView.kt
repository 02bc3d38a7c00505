package ja.burhanrashid52.photoeditor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.max

@SuppressLint("AppCompatCustomView")
class HandleView(context: Context, attrs: AttributeSet) : ImageView(context, attrs), ZoomSteadyView {

    override fun onZoomChanged(scale: Float) {
        // The given scale is ignored; the size is recomputed at scale 1 against the current
        // ZoomRegistry value.
        resizeForZoom()
    }

    override fun b() {
    }

    private fun resizeForZoom() {
        resize(1f)
    }

    fun resize(scale: Float) {

        // baseSize is the normal size of the handle. It is multiplied by the given scale
        // and by the inverse of the current scale, so the handle compensates for it.
        val inverseScale = 1f / ZoomRegistry.getZoom()
        val baseSize = resources.getDimensionPixelSize(R.dimen.handle_size)
        val size = (baseSize * scale * inverseScale).toInt()
        // Centres the handle on the border margin; for example, a margin of 20 and a size of 30
        // give 5, and a size above twice the margin clamps to 0.
        val margin = max(resources.getDimensionPixelSize(R.dimen.border_margin) - size / 2, 0)

        val params = FrameLayout.LayoutParams(size, size).apply {
            topMargin = margin
            bottomMargin = margin
            leftMargin = margin
            rightMargin = margin
        }
        // Keeps the gravity of the current FrameLayout params, since the new params would
        // otherwise reset it.
        layoutParams.let {
            if (it is FrameLayout.LayoutParams) {
                params.gravity = it.gravity
            }
        }
        layoutParams = params
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        resizeForZoom()
        // The handle registers with ZoomRegistry while attached and unregisters on detach.
        ZoomRegistry.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        ZoomRegistry.unregister(this)
    }
}
