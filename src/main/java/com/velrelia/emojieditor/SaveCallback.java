package com.velrelia.emojieditor;

import android.widget.Toast;

import androidx.annotation.NonNull;

import ja.burhanrashid52.photoeditor.PhotoEditor;

/**
 * Hears how the save of the picture ended and tells the user.
 */
class SaveCallback implements PhotoEditor.OnSaveListener {
    final EditImageActivity activity;

    SaveCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull String imagePath) {
        activity.dismissProgress();
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.image_saved, imagePath), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        activity.dismissProgress();
        CrashReporter.logException(exception);
        Toast.makeText(activity.getApplicationContext(), R.string.image_save_failed, Toast.LENGTH_LONG).show();
    }
}
