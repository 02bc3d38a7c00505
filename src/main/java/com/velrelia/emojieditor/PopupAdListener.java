/*
 * Reports popup ads in EditImageActivity that fail to load; a successful load does nothing. On
 * failure, the dialog's available-emojis text is replaced with a default-stickers internet error.
 * The failure is also logged as an exception whose message is the error_popup_ad string followed
 * by the error code.
 */
package com.velrelia.emojieditor;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

class PopupAdListener extends AdListener {
    final EditImageActivity activity;
    final View view;
    PopupAdListener(EditImageActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // findViewById returns null when the view has no such child, so the text changes only if
        // that view exists.
        TextView textView = this.view.findViewById(R.id.dialog_available_emojis);
        if (textView != null) {
            textView.setText(R.string.error_internet_default_stickers);
        }
        CrashReporter.logException(
                new Exception(activity.getApplicationContext()
                        .getResources().getString(R.string.error_popup_ad) + errorCode));
    }
}
