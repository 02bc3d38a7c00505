package com.velrelia.emojieditor;

import com.google.android.gms.ads.AdListener;

/**
 * Chains the sticker sheet's banners: once the banner at one slot has loaded or failed, the next
 * slot, 41 positions on, is loaded.
 */
class StickerAdListener extends AdListener {
    final StickerBSFragment.StickerAdapter adapter;
    final int index;

    StickerAdListener(StickerBSFragment.StickerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onAdLoaded() {
        // The next slot loads after a failure too, so one failed banner never stops the slots
        // after it.
        adapter.loadAdAt(index + 41);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adapter.loadAdAt(index + 41);
    }
}
