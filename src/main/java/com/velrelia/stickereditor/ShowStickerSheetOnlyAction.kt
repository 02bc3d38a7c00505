/*
 * Shows the sticker sheet only when it is not added, visible or showing; an IllegalStateException
 * from show, such as after state is saved, is logged instead of crashing.
 */
package com.velrelia.stickereditor

class ShowStickerSheetOnlyAction(
    private val fragment: StickerBSFragment,
    private val activity: EditImageActivity
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded && !fragment.isVisible && !fragment.isShowing()) {
            try {
                fragment.show(activity.supportFragmentManager, fragment.tag)
            } catch (ise: IllegalStateException) {
                CrashLogger.logException(ise)
            }
        }
    }
}
