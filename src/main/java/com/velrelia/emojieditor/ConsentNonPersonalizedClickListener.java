/*
 * Handles the consent dialog's non-personalized choice. It closes MainActivity's consentDialog,
 * shows a short thanks toast, then stores NON_PERSONALIZED as the status in the shared
 * ConsentInformation instance.
 */
package com.velrelia.emojieditor;

import android.view.View;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentNonPersonalizedClickListener implements View.OnClickListener {
    final MainActivity activity;

    ConsentNonPersonalizedClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.consentDialog.cancel();
        Toast.makeText(this.activity, R.string.thanks, Toast.LENGTH_SHORT).show();
        ConsentInformation consentInformation = ConsentInformation.getInstance(this.activity);
        consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }
}
