/*
 * Counts down thirty seconds and shows the seconds left on each tick, then dismisses the popup if
 * it is still showing and runs the finish callback.
 */
package com.velrelia.stickereditor

import android.os.CountDownTimer
import android.widget.PopupWindow
import android.widget.TextView

class PopupCountdownTimer(
    private val timerText: TextView,
    private val popup: PopupWindow,
    private val onFinished: () -> Unit
) : CountDownTimer(30000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 29,400 ms shows 29.
        timerText.text = (millisUntilFinished / 1000).toString()
    }

    override fun onFinish() {
        if (popup.isShowing) {
            popup.dismiss()
        }
        onFinished()
    }
}
