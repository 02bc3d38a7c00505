package ja.burhanrashid52.photoeditor;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.e.b.e.a_2;
import com.google.firebase.e.b.e.e_2;

import java.util.List;

/**
 * Listener for the successful completion of the editor's detection task.
 * This class stores an angle and four points of the single detected result in the editor.
 */
class EditorSuccessListener implements OnSuccessListener<List<a_2>> {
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
    public void onSuccess(List<a_2> result) {
        Log.e("PhotoEditor", "onSuccess");
        // Zero results or more than one are ignored entirely. No field changes and onLoadComplete
        // is not called.
        if (result.size() == 1) {
            // Extract properties from the single result.
            editor.rotation = result.get(0).b();
            e_2 point0 = result.get(0).b(0);
            // Each point is written only when non-null, so a missing one keeps the editor's
            // previous value while the others and the rotation are updated.
            if (point0 != null) editor.pointA = point0.a();
            e_2 point10 = result.get(0).b(10);
            if (point10 != null) editor.pointB = point10.a();
            e_2 point4 = result.get(0).b(4);
            if (point4 != null) editor.pointC = point4.a();
            e_2 point6 = result.get(0).b(6);
            if (point6 != null) editor.pointD = point6.a();

            if (editor.listener != null) {
                editor.listener.onLoadComplete();
            }
        }
    }
}
