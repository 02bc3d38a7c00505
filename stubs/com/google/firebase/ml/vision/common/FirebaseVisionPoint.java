// Stand-in for Firebase ML face detection, which no registry here serves (see FirebaseVision).
package com.google.firebase.ml.vision.common;

public abstract class FirebaseVisionPoint {
    public abstract Float getX();

    public abstract Float getY();
}
