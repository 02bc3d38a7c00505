package com.velrelia.emojieditor;

import android.net.Uri;
import android.view.View;


import java.io.File;

class ShareFileClickListener implements View.OnClickListener {
    final ShareActivitySingle activity;

    ShareFileClickListener(ShareActivitySingle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File originalFile = new File(activity.filePath);
        String order = activity.getString(R.string.order1) + activity.getResources().getString(R.string.app_name) + activity.getResources().getString(R.string.order2);
        activity.shareFile(activity.mimeType, Uri.fromFile(originalFile), order);
    }
}
