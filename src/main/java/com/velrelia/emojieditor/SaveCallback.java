/*
 * Receives the photo editor's save result for the editing activity, and in both outcomes hides the
 * progress indicator first. On success it shows the saved path in a toast and opens
 * ShareActivitySingle for that path. On failure it reports the exception and shows a failure
 * toast.
 */
package com.velrelia.emojieditor;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velrelia.stickereditor.ShareActivitySingle;

import java.io.File;

import ja.burhanrashid52.photoeditor.PhotoEditor;

/**
 * Hears how the save of the picture ended and tells the user; a saved picture opens in the share
 * screen.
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
        // The share screen gets the saved image as the intent's data, a file Uri built from the
        // path.
        activity.startActivity(new Intent(activity, ShareActivitySingle.class).setData(Uri.fromFile(new File(imagePath))));
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        activity.dismissProgress();
        CrashReporter.logException(exception);
        Toast.makeText(activity.getApplicationContext(), R.string.image_save_failed, Toast.LENGTH_LONG).show();
    }
}
