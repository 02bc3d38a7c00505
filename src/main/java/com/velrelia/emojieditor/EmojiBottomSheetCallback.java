package com.velrelia.emojieditor;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class EmojiBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final EmojiBSFragment fragment;

    EmojiBottomSheetCallback ( EmojiBSFragment fragment ) {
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
