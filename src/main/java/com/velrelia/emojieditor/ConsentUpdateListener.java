/*
 * Receives the result of a consent-info refresh and decides whether MainActivity shows its support
 * dialog. The showToast flag marks a refresh the user asked for. For EEA-or-unknown users it
 * forces the dialog even when a status is already stored; for everyone else it produces a toast
 * instead. A failed refresh is only logged.
 */
package com.velrelia.emojieditor;

import android.util.Log;
import android.widget.Toast;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateListener implements ConsentInfoUpdateListener {
    final MainActivity activity;
    final boolean showToast;

    ConsentUpdateListener(MainActivity mainActivity, boolean showToast) {
        this.activity = mainActivity;
        this.showToast = showToast;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Log.d("MainActivity", "User's consent status successfully updated: " + consentStatus);
        ConsentInformation consentInformation = ConsentInformation.getInstance(this.activity);
        // The dialog is shown to EEA-or-unknown users only when status is still unknown or the user asked;
        // otherwise they are treated as non-EU below.
        if (consentInformation.isRequestLocationInEeaOrUnknown() && (consentStatus == ConsentStatus.UNKNOWN || this.showToast)) {
            Log.d("MainActivity", "onConsentInfoUpdated: User is from EU");
            this.activity.showSupportDialog();
            // Returning here keeps the non-EU toast below from appearing together with the dialog.
            return;
        }
        Log.d("MainActivity", "onConsentInfoUpdated: User is not from EU");
        // Without the flag this path is silent, so automatic checks show nothing to non-EU users.
        if (this.showToast) {
            Toast.makeText(this.activity, R.string.non_EU_user, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        Log.d("MainActivity", "User's consent status failed to update: " + reason);
    }
}
