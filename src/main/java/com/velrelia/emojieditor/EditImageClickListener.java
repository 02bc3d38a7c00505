package com.velrelia.emojieditor;

import android.view.View;

/**
 * The Done button: it asks the editor to save the picture.
 */
class EditImageClickListener implements View.OnClickListener {
    final EditImageActivity activity;

    EditImageClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap asks for a save with the same arguments; nothing here blocks a repeated tap.
        activity.onSaveRequested(true, null);
    }
}
