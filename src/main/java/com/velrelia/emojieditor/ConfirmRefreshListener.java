package com.velrelia.emojieditor;

/**
 * The refresh dialog's confirm button: it reloads the photo as ReloadImageListener does.
 */
class ConfirmRefreshListener extends ReloadImageListener {

    /**
     * This adds nothing to ReloadImageListener; confirming recreates the activity.
     */
    ConfirmRefreshListener(EditImageActivity activity) {
        super(activity);
    }
}
