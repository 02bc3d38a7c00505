package ja.burhanrashid52.photoeditor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Selects a text item like an image; a long press asks the listener to edit its text.
 */
class TextGestureCallback extends ImageResourceGestureCallback {
    final TextView textView;

    TextGestureCallback(PhotoEditor editor, FrameLayout frmBorder, ImageView topLeft, ImageView topRight,
                        ImageView bottomLeft, ImageView bottomRight, View rootView, TextView textView) {
        super(editor, frmBorder, topLeft, topRight, bottomLeft, bottomRight, rootView);
        this.textView = textView;
    }

    @Override
    public void onLongPress() {
        // The root view goes with the text and colour, so the listener knows which item to edit.
        if (editor.listener != null)
            editor.listener.onEditTextChange(rootView, textView.getText().toString(), textView.getCurrentTextColor());
    }
}
