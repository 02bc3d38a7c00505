/*
 * Connects the text input dialog to the editor. Confirmed text is added with a typeface loaded
 * from the named asset font. The given layout is hidden when the dialog starts and shown again
 * when it is dismissed.
 */
package com.velrelia.emojieditor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

class TextDialogCallback implements TextInputDialogFragment.TextDialogListener {

    final EditImageActivity activity;
    final RelativeLayout layout;

    TextDialogCallback(EditImageActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onTextConfirmed(String inputText, int colorCode, String fontName) {
        Typeface typeFace = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                fontName);
        activity.photoEditor.addText(typeFace, inputText, colorCode);
    }

    @Override
    public void onDismiss() {
        // A null layout simply skips the visibility changes.
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
