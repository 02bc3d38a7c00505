/*
 * Receives Dexter's result for the storage-write and camera request made by TakePhotoClickListener
 * and acts through that parent's MainActivity. When Dexter asks for a rationale, the activity
 * shows the secondary rationale and gets the token. After the check, EasyImage opens the camera
 * only if both permissions are among the granted ones. Each of the two that is permanently denied
 * then gets its own dialog with a message for that permission.
 */
package com.velrelia.emojieditor;

import android.Manifest;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.LinkedList;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

class TakePhotoPermissionListener implements MultiplePermissionsListener {
    final TakePhotoClickListener parent;

    TakePhotoPermissionListener(TakePhotoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
        // The token goes to the activity, which decides how the paused request continues.
        parent.activity.showPermissionRationale(token, R.string.permission_rationale_secondary);
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        List<PermissionGrantedResponse> permitted =
                report.getGrantedPermissionResponses();

        // Granted permission names are gathered into a list so both required names can be tested
        // with contains.
        List<String> permittedPermissions = new LinkedList<>();
        for (PermissionGrantedResponse response : permitted) {
            permittedPermissions.add(response.getPermissionName());
        }

        if (permittedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && permittedPermissions.contains(Manifest.permission.CAMERA)) {
            // Nothing opens when only one permission is granted, for example camera granted but
            // storage denied.
            EasyImage.openCamera(parent.activity, 200);
        }

        List<PermissionDeniedResponse> denied =
                report.getDeniedPermissionResponses();
        // Denials that are not permanent show no dialog here. If both are permanently denied, two
        // dialogs are requested, in the report's order.
        for (PermissionDeniedResponse response : denied) {
            if (response.isPermanentlyDenied()) {
                if (response.getPermissionName()
                        .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    parent.activity.showDeniedPermissionDialog(R.string.prompt_enable_sd);
                }

                if (response.getPermissionName()
                        .equals(Manifest.permission.CAMERA)) {
                    parent.activity.showDeniedPermissionDialog(
                            R.string.dialog_camera);
                }
            }
        }
    }
}
