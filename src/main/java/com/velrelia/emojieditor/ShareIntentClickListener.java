/*
 * Sends the activity's file to an app the user picks, using a content Uri from FileProvider, the
 * activity's MIME type and the app name as accompanying text.
 */
package com.velrelia.emojieditor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;


import java.io.File;

class ShareIntentClickListener implements View.OnClickListener {
    final ShareActivitySingle activity;

    ShareIntentClickListener ( ShareActivitySingle activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v ) {
        // The authority string must equal a FileProvider authority declared for this app, and the
        // file must sit under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity,"com.velrelia.emojieditor.easyphotopicker.fileprovider", new File(activity.filePath));
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType(activity.mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_image)));
    }
}
