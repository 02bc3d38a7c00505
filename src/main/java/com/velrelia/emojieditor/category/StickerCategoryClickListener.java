/*
 * Turns a tap on a sticker category row into a StickerCategoryListener callback. The callback
 * carries the EmojiCategory stored at the holder's current layout position in the adapter's items.
 */
package com.velrelia.emojieditor.category;

import android.view.View;

class StickerCategoryClickListener implements View.OnClickListener {
    final StickerCategoryAdapter.StickerCategoryViewHolder holder;
    final StickerCategoryAdapter adapter;

    StickerCategoryClickListener(StickerCategoryAdapter.StickerCategoryViewHolder holder, StickerCategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Tapping the first row reports EXIT, and the next rows report STANDARD, REACTION, FOOD
        // and FLAGS in turn.
        adapter.listener.onCategorySelected(
                adapter.items.get(holder.getLayoutPosition()).category
        );
    }
}
