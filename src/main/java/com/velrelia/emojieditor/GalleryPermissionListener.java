/*
 * Handles the single storage permission request made before opening the gallery screen. A grant
 * starts GalleryActivity, and a permanent denial shows an explanation dialog. A rationale request
 * passes the token to the activity along with the gallery message.
 */
package com.velrelia.emojieditor;

import android.content.Intent;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class GalleryPermissionListener implements PermissionListener {
    final NavigationItemListener owner;

    GalleryPermissionListener(NavigationItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), GalleryActivity.class));
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // An ordinary denial is silent; only the permanent case, where the system will no longer
        // prompt, gets a dialog.
        if (response.isPermanentlyDenied()) {
            owner.activity.showDeniedPermissionDialog(R.string.permission_denied_text);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        owner.activity.showPermissionRationale(token, R.string.permission_gallery_rationale);
    }
}
