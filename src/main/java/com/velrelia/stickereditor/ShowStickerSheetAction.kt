/*
 * Shows the sticker sheet if it is not already up, then credits the reward through the view model
 * and queues a credit toast showing 10.
 */
package com.velrelia.stickereditor

import com.velrelia.stickereditor.viewmodels.EditImageViewModel

class ShowStickerSheetAction(
    private val fragment: StickerBSFragment,
    private val activity: EditImageActivity
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded && !fragment.isVisible && !fragment.isShowing()) {
            try {
                fragment.show(activity.supportFragmentManager, fragment.tag)
            } catch (ise: IllegalStateException) {
                // A show that comes after state is saved throws; logging it lets the reward steps
                // below still run.
                CrashLogger.logException(ise)
            }
        }

        val viewModel: EditImageViewModel = EditImageActivity.getViewModel(activity)
        viewModel.onUserEarnedReward()
        val toast = EditImageActivity.createCreditToast(activity, "10")
        EditImageActivity.getPendingToasts(activity).add(toast)
    }
}
