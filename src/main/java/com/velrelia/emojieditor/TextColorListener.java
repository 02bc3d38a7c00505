package com.velrelia.emojieditor;

/**
 * A colour picked in the text dialog: the text takes it, and so will the confirmed text.
 */
class TextColorListener implements ColorPickerAdapter.OnColorSelectedListener {
    final TextInputDialogFragment fragment;

    TextColorListener(TextInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int color) {
        // Kept on the fragment so the done button sends this colour with the text.
        fragment.colorCode = color;
        fragment.inputField.setTextColor(color);
    }
}
