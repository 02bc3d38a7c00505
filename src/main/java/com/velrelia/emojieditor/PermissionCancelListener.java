/*
 * Negative button of a permission rationale dialog: it closes the dialog, then cancels the pending
 * permission request through its token instead of letting the system prompt appear.
 */
package com.velrelia.emojieditor;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

class PermissionCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final PermissionToken token;

    PermissionCancelListener(MainActivity activity, PermissionToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        token.cancelPermissionRequest();
    }
}
