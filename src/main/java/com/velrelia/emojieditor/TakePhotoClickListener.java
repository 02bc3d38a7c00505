/*
 * Handles a tap on the take-photo button in MainActivity and starts by logging a select-content
 * analytics event with the button's view id. It then checks that some installed app accepts an
 * image-capture intent and that the device reports a camera. Only when both checks pass does it
 * ask Dexter for storage write and camera permissions, with the outcome going to a
 * TakePhotoPermissionListener. If either check fails, it shows a short camera-access error toast.
 */
package com.velrelia.emojieditor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;

class TakePhotoClickListener implements View.OnClickListener {
    /**
     * TakePhotoPermissionListener reaches this activity through its parent to open the camera and
     * show its dialogs.
     */
    final MainActivity activity;
    final Button button;
    TakePhotoClickListener(MainActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The same view-id string is logged as both the item id and the item name.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Integer.toString(button.getId()));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Integer.toString(button.getId()));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Take Photo Menu button");
        activity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // check if the device supports camera capabilities
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = activity.getPackageManager();
        // resolveActivity returns null when no installed activity accepts the capture intent. In
        // that case the && skips the feature check and the error toast is shown.
        if (takePicture.resolveActivity(packageManager) != null
                && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // Both permissions are requested together; TakePhotoPermissionListener acts only if both
            // are granted.
            Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA).withListener(
                    new TakePhotoPermissionListener(this)).check();
        } else {
            Toast.makeText(activity, R.string.error_camera_access, Toast.LENGTH_SHORT).show();
        }
    }
}
