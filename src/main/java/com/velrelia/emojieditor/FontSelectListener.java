package com.velrelia.emojieditor;

import android.graphics.Typeface;

/**
 * A font picked in the text dialog: the text takes it, and so will the confirmed text.
 */
class FontSelectListener implements BackgroundPickerAdapter.OnBackgroundPickedListener {
    final TextInputDialogFragment fragment;

    FontSelectListener(TextInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackgroundPicked(String fontName) {
        fragment.fontName = fontName;
        fragment.inputField.setTypeface(Typeface.createFromAsset(fragment.getContext().getAssets(), fontName));
    }
}
