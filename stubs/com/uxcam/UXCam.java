// Stand-in for UXCam, a remote session-recording service that no registry here serves. Nothing is
// recorded and no server can verify the app, so there are no session or user URLs and a
// verification listener hears at once that verification failed.
package com.uxcam;

public class UXCam {
    public static void addVerificationListener(OnVerificationListener listener) {
        listener.onVerificationFailed("UXCam is not reachable here");
    }

    public static String urlForCurrentSession() {
        return null;
    }

    public static String urlForCurrentUser() {
        return null;
    }
}
