/*
 * Routes EasyImage results to the editor. Picker errors go to CrashReporter. Picked images open
 * EditImageActivity with the first file's absolute path in the EditImagePath extra. The type value
 * only selects which analytics event is logged: 100 and 200 take the same path, and any other type
 * does nothing.
 */
package com.velrelia.emojieditor;

import android.content.Intent;

import com.amplitude.api.Amplitude;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

class EasyImageCallback extends DefaultCallback {
    final MainActivity activity;

    EasyImageCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onImagePickerError(Exception exc, EasyImage.ImageSource source, int type) {
        CrashReporter.logException(exc);
    }

    @Override
    public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
        String absolutePath;
        Intent intent;
        if (type == 100) {
            Amplitude.getInstance().logEvent("EASYIMAGE_GALLERY_IMAGE_PICKED");
            try {
                // Only the first file is used. An empty list throws here, and the exception is
                // reported instead of opening the editor.
                absolutePath = imageFiles.get(0).getAbsolutePath();
                intent = new Intent(this.activity.getApplicationContext(), EditImageActivity.class);
                intent.putExtra("EditImagePath", absolutePath);
                // Starting from MainActivity, an activity context, lets the editor open in the
                // same task without extra intent flags.
                this.activity.startActivity(intent);
            } catch (Exception exc) {
                CrashReporter.logException(exc);
            }
        } else if (type == 200) {
            Amplitude.getInstance().logEvent("EASYIMAGE_CAMERA_PICTURE_TAKEN");
            try {
                absolutePath = imageFiles.get(0).getAbsolutePath();
                intent = new Intent(this.activity.getApplicationContext(), EditImageActivity.class);
                intent.putExtra("EditImagePath", absolutePath);
                this.activity.startActivity(intent);
            } catch (Exception exc) {
                CrashReporter.logException(exc);
            }
        }
    }
}
