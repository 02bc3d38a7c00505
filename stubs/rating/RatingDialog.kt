// Stand-in for a rating-dialog library: the served one (com.codemybrainsout.rating:ratingdialog
// 1.0.8) is built on the old support library and names its submit call otherwise. A rating at or
// above the threshold opens the store page; a lower one asks for feedback and hands on its text.
package rating

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.core.content.ContextCompat

/**
 * Builds its layout in code: five stars, tinted only when a colour resource was given, with the
 * feedback box and Submit hidden until a rating below the threshold is chosen (default 5, so
 * anything under five stars). Submit passes the typed text to the listener, if any, then
 * dismisses.
 */
class RatingDialog private constructor(context: Context, builder: Builder) : Dialog(context) {

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val icon = ImageView(context)
        icon.setImageDrawable(builder.icon)
        val ratingBar = RatingBar(context)
        ratingBar.numStars = 5
        if (builder.ratingBarColor != 0) {
            ratingBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, builder.ratingBarColor))
        }
        val feedback = EditText(context)
        feedback.hint = "Tell us what we can do better"
        val submit = Button(context)
        submit.text = "Submit"
        feedback.visibility = View.GONE
        submit.visibility = View.GONE
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating >= builder.threshold) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl)))
                dismiss()
            } else {
                feedback.visibility = View.VISIBLE
                submit.visibility = View.VISIBLE
            }
        }
        submit.setOnClickListener {
            builder.formListener?.invoke(feedback.text.toString())
            dismiss()
        }
        layout.addView(icon)
        layout.addView(ratingBar, LinearLayout.LayoutParams(-2, -2))
        layout.addView(feedback)
        layout.addView(submit)
        setContentView(layout)
    }

    class Builder(private val context: Context) {
        internal var icon: Drawable? = null
        internal var threshold = 5f
        internal var ratingBarColor = 0
        internal var playstoreUrl = ""
        internal var formListener: ((String) -> Unit)? = null

        fun icon(icon: Drawable) = apply { this.icon = icon }
        fun threshold(threshold: Float) = apply { this.threshold = threshold }
        fun ratingBarColor(color: Int) = apply { ratingBarColor = color }
        fun playstoreUrl(url: String) = apply { playstoreUrl = url }
        fun onRatingBarFormSubmit(listener: (String) -> Unit) = apply { formListener = listener }
        fun build() = RatingDialog(context, this)
    }
}
