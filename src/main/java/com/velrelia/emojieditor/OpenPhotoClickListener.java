/*
 * Handles a tap on the open-photo button in MainActivity. It first logs a select-content analytics
 * event tagged with the button's view id. It then asks Dexter to check the storage write
 * permission and hands the outcome to an OpenPhotoPermissionListener, which keeps this listener as
 * its parent.
 */
package com.velrelia.emojieditor;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;

class OpenPhotoClickListener implements View.OnClickListener{
    /**
     * The host activity; its analytics instance records the tap, and Dexter runs the permission
     * check against it.
     */
    final MainActivity activity;
    final Button button;

    OpenPhotoClickListener(MainActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The button's numeric view id, turned into a string, is sent as both the item id and the
        // item name.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Integer.toString(button.getId()));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Integer.toString(button.getId()));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Open Photo Menu button");
        activity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // OpenPhotoPermissionListener gets the outcome of the permission check.
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new OpenPhotoPermissionListener(this)).check();
    }
}
