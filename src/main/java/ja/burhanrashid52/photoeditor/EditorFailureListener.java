package ja.burhanrashid52.photoeditor;

import androidx.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Listener for failures of the editor's detection task.
 * This class is responsible for receiving and handling any exceptions that occur if the operation fails.
 */
class EditorFailureListener implements OnFailureListener {
    final PhotoEditor editor;

    /**
     * Constructs an {@link EditorFailureListener}.
     *
     * @param photoEditor The {@link PhotoEditor} instance that this listener is associated with.
     */
    EditorFailureListener(PhotoEditor photoEditor) {
        editor = photoEditor;
    }

    /**
     * Called when the task fails with an exception.
     *
     * @param e The exception representing the failure.
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("PhotoEditor", "onFailure: " + e.toString());
        // Forward the error to the main listener if they have one
        if (editor.listener != null) {
            editor.listener.onError(e);
        }
    }
}
