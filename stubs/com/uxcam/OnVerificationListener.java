// Stand-in for UXCam (see UXCam): the outcome of verifying the app with UXCam's server.
package com.uxcam;

public interface OnVerificationListener {
    void onVerificationSuccess();

    void onVerificationFailed(String errorMessage);
}
