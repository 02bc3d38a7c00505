package ja.burhanrashid52.photoeditor;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceLandmark;

import java.util.List;

/**
 * Listener for the successful completion of the editor's detection task.
 * This class stores an angle and four points of the single detected result in the editor.
 */
class EditorSuccessListener implements OnSuccessListener<List<FirebaseVisionFace>> {
    final PhotoEditor editor;

    /**
     * Constructs an {@link EditorSuccessListener}.
     *
     * @param photoEditor The {@link PhotoEditor} instance this listener is associated with.
     */
    EditorSuccessListener(PhotoEditor photoEditor) {
        editor = photoEditor;
    }

    /**
     * Called when the detection task is successful.
     * Only a result list with exactly one entry is processed.
     *
     * @param result The list of detected results.
     */
    @Override
    public void onSuccess(List<FirebaseVisionFace> result) {
        Log.e("PhotoEditor", "onSuccess");
        // Zero results or more than one are ignored entirely. No field changes and onFaceDetected
        // is not called.
        if (result.size() == 1) {
            // Extract properties from the single result.
            editor.rotation = result.get(0).getHeadEulerAngleZ();
            FirebaseVisionFaceLandmark point0 = result.get(0).getLandmark(0);
            // Each point is written only when non-null, so a missing one keeps the editor's
            // previous value while the others and the rotation are updated.
            if (point0 != null) editor.pointA = point0.getPosition();
            FirebaseVisionFaceLandmark point10 = result.get(0).getLandmark(10);
            if (point10 != null) editor.pointB = point10.getPosition();
            FirebaseVisionFaceLandmark point4 = result.get(0).getLandmark(4);
            if (point4 != null) editor.pointC = point4.getPosition();
            FirebaseVisionFaceLandmark point6 = result.get(0).getLandmark(6);
            if (point6 != null) editor.pointD = point6.getPosition();

            if (editor.listener != null) {
                editor.listener.onFaceDetected();
            }
        }
    }
}
