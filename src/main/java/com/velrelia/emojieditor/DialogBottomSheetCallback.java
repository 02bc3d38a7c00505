/*
 * Dismisses the FilterFragment once its bottom sheet reaches STATE_HIDDEN, such as after a full
 * downward drag, so the dialog does not stay open with no visible sheet; slide offsets are
 * ignored.
 */
package com.velrelia.emojieditor;

import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

class DialogBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final FilterFragment dialog;

    DialogBottomSheetCallback ( FilterFragment dialog ) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN)
            dialog.dismiss();
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
}
