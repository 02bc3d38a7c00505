/*
 * Closes the StickerBSFragment when its bottom sheet enters STATE_HIDDEN, such as after a full
 * downward drag, so hiding the sheet also removes the dialog; onSlide does nothing.
 */
package com.velrelia.emojieditor;

import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

class StickerBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final StickerBSFragment fragment;

    StickerBottomSheetCallback(StickerBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged ( @NonNull View bottomSheet,
                                  int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN)
            fragment.dismiss();
    }

    @Override
    public void onSlide(@NonNull View bottomSheet,
                         float slideOffset) {
    }
}
