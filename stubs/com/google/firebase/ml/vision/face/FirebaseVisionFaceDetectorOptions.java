// Stand-in for Firebase ML face detection, which no registry here serves (see FirebaseVision).
package com.google.firebase.ml.vision.face;

/**
 * Unlike Firebase's builder, each setter here ignores its argument, so built options carry no
 * settings.
 */
public class FirebaseVisionFaceDetectorOptions {
    public static class Builder {
        public Builder setLandmarkMode(int landmarkMode) {
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            return this;
        }

        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            return this;
        }

        public FirebaseVisionFaceDetectorOptions build() {
            return new FirebaseVisionFaceDetectorOptions();
        }
    }
}
