package com.velrelia.emojieditor;

/**
 * The back dialog's cancel button: it closes the dialog, and editing goes on.
 */
class BackDialogCancelListener extends DismissOnlyListener {

    /**
     * This adds nothing to DismissOnlyListener; only the name marks where it is used.
     */
    BackDialogCancelListener(EditImageActivity activity) {
        super(activity);
    }
}
