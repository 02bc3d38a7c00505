/*
 * Handles the storage permission result for the drawer's gallery entry. A granted storage
 * permission opens the gallery picker, falling back to the documents picker when no gallery app
 * exists, and a permanent denial shows the explanation dialog. Rationale requests go to the
 * activity with the gallery message. The logic matches OpenPhotoPermissionListener line for line,
 * so a change to one usually belongs in both.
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

class PhotoPickPermissionListener implements MultiplePermissionsListener {
    final NavigationItemListener owner;

    PhotoPickPermissionListener(NavigationItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        List<PermissionGrantedResponse> permissions = report.getGrantedPermissionResponses();
        for (PermissionGrantedResponse p : permissions) {
            if (p.getPermissionName().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                try {
                    // Both pickers use request code 100; an ActivityNotFoundException from the
                    // gallery intent is logged to CrashReporter after the documents picker opens.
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
            // Only a permanent denial of storage shows a dialog; an ordinary denial does nothing.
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
