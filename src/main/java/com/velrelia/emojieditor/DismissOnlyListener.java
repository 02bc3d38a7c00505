package com.velrelia.emojieditor;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog and leaves the editor as it is.
 */
class DismissOnlyListener implements DialogInterface.OnClickListener {
    final EditImageActivity activity;

    DismissOnlyListener(EditImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Every button, whatever its which value, only dismisses; no editor state changes.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
