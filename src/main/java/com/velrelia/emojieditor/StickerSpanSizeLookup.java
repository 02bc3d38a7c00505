/*
 * Tells the sticker grid how many columns each item spans, based on the adapter's view type.
 */
package com.velrelia.emojieditor;

import androidx.recyclerview.widget.GridLayoutManager;

class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final StickerBSFragment fragment;
    final StickerBSFragment.StickerAdapter adapter;

    StickerSpanSizeLookup( StickerBSFragment fragment, StickerBSFragment.StickerAdapter adapter ) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize ( int position ) {
        try {
            // View type 1 takes five spans; types 0 and 2, any other type, and any exception while
            // reading the type all fall back to one span, with the exception logged.
            switch (adapter.getItemViewType(position)) {
                case 0:
                    return 1;
                case 1:
                    return 5;
                case 2:
                    return 1;
            }
        } catch ( Exception e ) {
            CrashReporter.logException(e);
        }
        return 1;
    }
}
