package com.velrelia.emojieditor;

import android.content.DialogInterface;

/**
 * The back dialog's finish button: it closes the editor.
 */
class FinishActivityListener implements DialogInterface.OnClickListener {
    final EditImageActivity activity;

    FinishActivityListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first so it is not left showing on a finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
