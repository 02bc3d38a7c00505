/*
 * Opens this app's store page by appending the package name to the rateOnPlay string; if no
 * activity can handle that Uri, it logs the failure and retries with the rateOnWeb prefix.
 */
package com.velrelia.emojieditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final ShareActivitySingle activity;

    RateAppClickListener ( ShareActivitySingle activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v ) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.rateOnPlay) + activity.getPackageName()));
            activity.startActivity(rateIntent);
        } catch (ActivityNotFoundException anf) {
            CrashReporter.logException(anf);
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.rateOnWeb) + activity.getPackageName()));
            // This second start is outside any try, so an ActivityNotFoundException here
            // propagates to the caller.
            activity.startActivity(rateIntent);
        }
    }
}
