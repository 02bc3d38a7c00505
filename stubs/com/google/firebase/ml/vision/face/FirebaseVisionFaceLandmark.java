// Stand-in for Firebase ML face detection, which no registry here serves (see FirebaseVision).
package com.google.firebase.ml.vision.face;

import com.google.firebase.ml.vision.common.FirebaseVisionPoint;

public abstract class FirebaseVisionFaceLandmark {
    public abstract FirebaseVisionPoint getPosition();
}
