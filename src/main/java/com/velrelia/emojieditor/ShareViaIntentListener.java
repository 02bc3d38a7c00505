/*
 * On click, shares the image at the activity's imagePath with its shareTarget through the
 * activity's direct intent method. The message joins three string resources with no separator, and
 * the file goes out as a file URI from Uri.fromFile.
 */
package com.velrelia.emojieditor;

import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareViaIntentListener implements View.OnClickListener {

    final ShareActivitySingle activity;

    ShareViaIntentListener(ShareActivitySingle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File sharePicture = new File(activity.imagePath);
        String fullMessage =
                activity.getString(R.string.handleSendImage)
                        + activity.getResources().getString(R.string.app_name)
                        + activity.getResources().getString(R.string.for_playstore);

        activity.shareViaIntent(activity.shareTarget, Uri.fromFile(sharePicture), fullMessage);

    }
}
