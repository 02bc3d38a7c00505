package com.velrelia.emojieditor;

import android.view.View;

/**
 * The text dialog's done button: it closes the dialog and hands a non-empty text, with its colour
 * and font, to the listener.
 */
class SubmitTextListener implements View.OnClickListener {
    final TextInputDialogFragment fragment;

    SubmitTextListener(TextInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden while the view still has its window token, before the dialog
        // goes.
        fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        fragment.dismiss();
        String text = fragment.inputField.getText().toString();
        // An empty text still closes the dialog but adds nothing.
        if (!text.isEmpty() && fragment.listener != null) {
            fragment.listener.onTextConfirmed(text, fragment.colorCode, fragment.fontName);
        }
    }
}
