package ja.burhanrashid52.photoeditor;

import android.view.ViewTreeObserver;

/**
 * Listener class for handling global layout changes in the editor view.
 * It removes itself from the photo editor view's tree observer and then calls
 * {@link PhotoEditor#detectFacesInImage()}.
 */
class EditorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhotoEditor editor;

    /**
     * Constructs an {@link EditorLayoutListener}.
     *
     * @param photoEditor The {@link PhotoEditor} instance that this listener is observing.
     */
    EditorLayoutListener(PhotoEditor photoEditor) {
        editor = photoEditor;
    }

    /**
     * This callback is invoked when the layout has changed.
     * It removes itself as a listener and calls {@link PhotoEditor#detectFacesInImage()}.
     */
    public void onGlobalLayout() {
        // Global layout fires on every layout pass. Removing the listener first makes detection
        // run once per registration instead of on each pass.
        editor.photoEditorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        editor.detectFacesInImage();
    }
}
