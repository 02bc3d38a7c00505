package ja.burhanrashid52.photoeditor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Selects an item on the canvas when a finger comes down on it: its frame and corner handles
 * show, and it becomes the editor's focused view, which MultiTouchListener then lets the finger
 * drag.
 */
class ImageResourceGestureCallback implements MultiTouchListener.GestureCallback {
    final PhotoEditor editor;
    final FrameLayout frmBorder;
    final ImageView[] handles;
    final View rootView;

    ImageResourceGestureCallback(PhotoEditor editor, FrameLayout frmBorder, ImageView topLeft, ImageView topRight,
                                 ImageView bottomLeft, ImageView bottomRight, View rootView) {
        this.editor = editor;
        this.frmBorder = frmBorder;
        // The handles are kept in the order top-left, top-right, bottom-left, bottom-right, and
        // are always shown together.
        this.handles = new ImageView[]{topLeft, topRight, bottomLeft, bottomRight};
        this.rootView = rootView;
    }

    @Override
    public void onDown() {
        // Every touch down selects again, even on the item already selected: the frame, all four
        // handles, the tag and currentView are all set.
        editor.clearFocus();
        frmBorder.setBackgroundResource(R.drawable.item_border);
        for (ImageView handle : handles) {
            handle.setVisibility(View.VISIBLE);
        }
        rootView.setTag("Focused");
        editor.currentView = rootView;
        if (editor.listener != null)
            editor.listener.onInFocusViewChangeListener(rootView);
    }

    @Override
    public void onSingleTap() {
    }

    @Override
    public void onFling() {
    }

    @Override
    public void onLongPress() {
    }
}
