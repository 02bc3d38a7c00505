/*
 * Handles the result of the storage permission request made for picking a photo. Each granted
 * storage entry opens the gallery picker, and a permanent storage denial shows the explanation
 * dialog. Rationale requests go to the activity with the gallery message.
 */
package com.velrelia.emojieditor;

import android.Manifest;
import android.content.ActivityNotFoundException;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.LinkedList;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Same flow as PhotoPickPermissionListener, owned by OpenPhotoClickListener.
 */
class OpenPhotoPermissionListener implements MultiplePermissionsListener {
    /**
     * Supplies the activity used for the picker and the dialogs.
     */
    final OpenPhotoClickListener owner;

    OpenPhotoPermissionListener(OpenPhotoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        List<PermissionGrantedResponse> permissions = report.getGrantedPermissionResponses();
        for (PermissionGrantedResponse p : permissions) {
            // Names are compared instead of checking the list's size, so other granted permissions
            // never trigger the picker.
            if (p.getPermissionName().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                try {
                    // If no gallery app can take the intent, the documents picker opens with the
                    // same request code 100 and the exception is logged to CrashReporter, so the
                    // user still gets a picker.
                    EasyImage.openGallery(owner.activity, 100);
                } catch (ActivityNotFoundException err) {
                    EasyImage.openDocuments(owner.activity, 100);
                    CrashReporter.logException(err);
                }
            }
        }
        List<String> permissionNames = new LinkedList<String>();
        for (PermissionGrantedResponse p : permissions) {
            permissionNames.add(p.getPermissionName());
        }
        List<PermissionDeniedResponse> denied = report.getDeniedPermissionResponses();
        for (PermissionDeniedResponse p : denied) {
            // Ordinary denials are silent.
            if (p.isPermanentlyDenied() && p.getPermissionName().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                owner.activity.showDeniedPermissionDialog(R.string.permission_denied_text);
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        owner.activity.showPermissionRationale(token, R.string.permission_gallery_rationale);
    }
}
