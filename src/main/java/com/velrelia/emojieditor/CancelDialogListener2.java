package com.velrelia.emojieditor;

/**
 * The back dialog's cancel button: it closes the dialog, and editing goes on.
 */
class CancelDialogListener2 extends DismissOnlyListener {

    CancelDialogListener2(EditImageActivity activity) {
        super(activity);
    }
}
