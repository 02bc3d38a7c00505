package ja.burhanrashid52.photoeditor;

import androidx.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;

import java.util.List;

/**
 * Listener for the completion of the editor's detection task.
 * This class implements {@link OnCompleteListener} to receive the final {@link Task}
 * and log it.
 */
class EditorCompleteListener implements OnCompleteListener<List<FirebaseVisionFace>> {
    final PhotoEditor editor;

    /**
     * Constructs an {@link EditorCompleteListener}.
     *
     * @param photoEditor The {@link PhotoEditor} instance this listener is associated with.
     */
    EditorCompleteListener(PhotoEditor photoEditor) {
        editor = photoEditor;
    }

    /**
     * Called when the detection {@link Task} is complete.
     *
     * @param task The completed task.
     */
    @Override
    public void onComplete(@NonNull Task<List<FirebaseVisionFace>> task) {
        // Only logs, at error level, and runs whether the task succeeded or failed. Result
        // handling lives in the success and failure listeners.
        Log.e("PhotoEditor", "onComplete: " + task.toString());
    }
}
