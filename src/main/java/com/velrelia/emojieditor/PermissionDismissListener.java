/*
 * Cancels the pending permission request through its token whenever the dialog it is attached to
 * is dismissed, including dismissals not caused by a button.
 */
package com.velrelia.emojieditor;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

class PermissionDismissListener implements DialogInterface.OnDismissListener {

    final MainActivity activity;
    final PermissionToken token;

    PermissionDismissListener(MainActivity activity, PermissionToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        token.cancelPermissionRequest();
    }
}
