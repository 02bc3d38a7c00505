/*
 * Handles the result of a banner-ad load for one view. A successful load does nothing. A failure
 * puts the ad_error string into the view's ad_error text, if that view exists, and reports the
 * failure.
 */
package com.velrelia.emojieditor;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final EditImageActivity activity;
    final View view;

    AdLoadListener(EditImageActivity editImageActivity, View view) {
        this.activity = editImageActivity;
        this.view = view;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        TextView errorText = this.view.findViewById(R.id.ad_error);
        if (errorText != null) {
            errorText.setText(R.string.ad_error);
        }
        // The error code is appended directly to the localized message, with no separator added
        // here.
        CrashReporter.logException(new Exception(this.activity.getApplicationContext().getResources().getString(R.string.ad_load_failed) + errorCode));
    }
}
