package com.velrelia.emojieditor;

import android.graphics.Typeface;

/**
 * A font picked in the text dialog: the text takes it, and so will the confirmed text. A name that
 * is no font asset (the list's names are empty) is logged and the font stays as it is.
 */
class FontSelectListener implements BackgroundPickerAdapter.OnBackgroundPickedListener {
    final TextInputDialogFragment fragment;

    FontSelectListener(TextInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackgroundPicked(String fontName) {
        // The typeface and fontName change together: if the asset fails to load, neither changes.
        try {
            fragment.inputField.setTypeface(Typeface.createFromAsset(fragment.getContext().getAssets(), fontName));
            fragment.fontName = fontName;
        } catch (RuntimeException e) {
            // A null context also fails inside the try, so that case is logged here as well.
            CrashReporter.logException(e);
        }
    }
}
