/*
 * Reacts to the result of asking for storage and camera access before taking a photo. The camera
 * opens only when both permissions appear in the granted list. Each permission that is permanently
 * denied gets its own explanation dialog. A request that needs a rationale is handed to the
 * activity with a camera-specific message.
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

class CameraPermissionListener implements MultiplePermissionsListener {
    final NavigationItemListener owner;

    CameraPermissionListener(NavigationItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        List<PermissionGrantedResponse> permissions = report.getGrantedPermissionResponses();
        // The names are collected into a list so that both required permissions can be checked
        // with contains; if only one of them is granted, nothing opens.
        List<String> permissionNames = new LinkedList<String>();
        for (PermissionGrantedResponse p : permissions) {
            permissionNames.add(p.getPermissionName());
        }
        if (permissionNames.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissionNames.contains(Manifest.permission.CAMERA)) {
            EasyImage.openCamera(owner.activity, 200);
        }
        List<PermissionDeniedResponse> denied = report.getDeniedPermissionResponses();
        // Permissions that are denied but not permanently get no dialog here; if both are
        // permanently denied, two dialogs are requested one after the other.
        for (PermissionDeniedResponse p : denied) {
            if (p.isPermanentlyDenied()) {
                if (p.getPermissionName().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    owner.activity.showDeniedPermissionDialog(R.string.permission_denied_text);
                }
                if (p.getPermissionName().equals(Manifest.permission.CAMERA)) {
                    owner.activity.showDeniedPermissionDialog(R.string.permission_camera_error);
                }
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        owner.activity.showPermissionRationale(token, R.string.permission_camera_rationale);
    }
}
