package com.velrelia.emojieditor;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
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
