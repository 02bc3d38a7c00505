// Stand-in for Firebase ML face detection, which no registry here serves (see FirebaseVision).
package com.google.firebase.ml.vision.face;

public abstract class FirebaseVisionFace {
    public abstract float getHeadEulerAngleZ();

    public abstract FirebaseVisionFaceLandmark getLandmark(int landmarkType);
}
