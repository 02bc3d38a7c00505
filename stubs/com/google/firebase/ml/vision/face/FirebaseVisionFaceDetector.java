// Stand-in for Firebase ML face detection, which no registry here serves (see FirebaseVision).
package com.google.firebase.ml.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.List;

public class FirebaseVisionFaceDetector {
    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        return Tasks.forException(new UnsupportedOperationException("face detection is not available"));
    }
}
