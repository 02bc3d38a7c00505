/*
 * When a high-definition load fails, hides the loading indicator and shows a long failure toast
 * using the application context.
 */
package com.velrelia.stickereditor

import android.widget.Toast
import com.velrelia.emojieditor.R

class HighDefLoadFailureAction(private val activity: EditImageActivity) : () -> Unit {
    override fun invoke() {
        EditImageActivity.hideLoading(activity)
        Toast.makeText(activity.applicationContext, R.string.unable_to_load_high_def, Toast.LENGTH_LONG).show()
    }
}
