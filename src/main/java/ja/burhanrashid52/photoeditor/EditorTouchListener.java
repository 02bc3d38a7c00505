package ja.burhanrashid52.photoeditor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for touch events on the editor's canvas.
 * On every touch it calls the editor's clearFocus() and lets the event continue.
 */
class EditorTouchListener implements View.OnTouchListener {
    final PhotoEditor editor;

    /**
     * Constructs an {@link EditorTouchListener}.
     *
     * @param photoEditor The {@link PhotoEditor} instance this listener is associated with.
     */
    EditorTouchListener(PhotoEditor photoEditor) {
        editor = photoEditor;
    }

    /**
     * Called when a touch event is dispatched to a view.
     *
     * @param view  The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about the event.
     * @return False, allowing the event to continue propagating to other listeners or views.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        editor.clearFocus();
        // Returning false leaves the event unconsumed. clearFocus runs on every action, including
        // MOVE and UP, not just the first touch.
        return false;
    }
}
