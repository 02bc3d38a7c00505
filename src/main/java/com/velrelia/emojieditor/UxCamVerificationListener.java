/*
 * Once UXCam verification succeeds, logs an analytics event holding the current session and user
 * URLs under keys taken from string resources. A failed put is swallowed, so the event is still
 * logged with whatever entries were added. Verification failures are ignored.
 */
package com.velrelia.emojieditor;

import com.amplitude.api.Amplitude;
import com.uxcam.OnVerificationListener;
import com.uxcam.UXCam;

import org.json.JSONException;
import org.json.JSONObject;

class UxCamVerificationListener implements OnVerificationListener {
    final MainActivity activity;

    UxCamVerificationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onVerificationSuccess() {
        JSONObject urls = new JSONObject();
        try {
            urls.put(this.activity.getString(R.string.uxcam_session_url), UXCam.urlForCurrentSession());
            urls.put(this.activity.getString(R.string.uxcam_user_url), UXCam.urlForCurrentUser());
        } catch (JSONException e) {
        }
        Amplitude.getInstance().logEvent("UXCam URL", urls);
    }

    @Override
    public void onVerificationFailed(String errorMessage) {
    }
}
