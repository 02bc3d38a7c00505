/*
 * Positive button of a permission rationale dialog: it closes the dialog and continues the pending
 * request through its token, which lets the system permission prompt appear.
 */
package com.velrelia.emojieditor;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

class PermissionRetryListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final PermissionToken token;

    PermissionRetryListener(MainActivity activity, PermissionToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        token.continuePermissionRequest();
    }
}
