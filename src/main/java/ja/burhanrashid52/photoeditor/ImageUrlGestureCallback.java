/*
 * Subclass for stickers loaded from a URL that passes all seven arguments through and overrides
 * nothing, so a touch selects it exactly as ImageResourceGestureCallback does.
 */
package ja.burhanrashid52.photoeditor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Selects a sticker loaded from a URL, as ImageResourceGestureCallback does.
 */
class ImageUrlGestureCallback extends ImageResourceGestureCallback {

    ImageUrlGestureCallback(PhotoEditor editor, FrameLayout frmBorder, ImageView topLeft, ImageView topRight,
                            ImageView bottomLeft, ImageView bottomRight, View rootView) {
        super(editor, frmBorder, topLeft, topRight, bottomLeft, bottomRight, rootView);
    }
}
