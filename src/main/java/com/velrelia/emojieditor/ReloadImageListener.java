package com.velrelia.emojieditor;

import android.content.DialogInterface;

/**
 * Starts the editor over on the same photo: every edit is dropped and the photo is loaded again.
 */
class ReloadImageListener implements DialogInterface.OnClickListener {
    final EditImageActivity activity;

    ReloadImageListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // recreate builds a new activity instance, so onCreate runs again and loads the photo
        // afresh.
        activity.recreate();
    }
}
