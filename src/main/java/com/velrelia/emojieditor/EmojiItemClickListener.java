/*
 * Reports the drawable resource id at the tapped grid cell to the fragment's emoji listener, then
 * dismisses the fragment whether or not a listener was set.
 */
package com.velrelia.emojieditor;

import android.view.View;

class EmojiItemClickListener implements View.OnClickListener {
    final EmojiBSFragment.EmojiAdapter.EmojiViewHolder holder;
    final EmojiBSFragment.EmojiAdapter adapter;

    EmojiItemClickListener( EmojiBSFragment.EmojiAdapter.EmojiViewHolder holder, EmojiBSFragment.EmojiAdapter adapter ) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick ( View v ) {
        if ( adapter.fragment.emojiListener != null ) {
            // Layout position is the cell as currently drawn, which is the cell the user saw and
            // tapped.
            adapter.fragment.emojiListener.onEmojiSelected( adapter.emojiResIds[holder.getLayoutPosition()] );
        }
        adapter.fragment.dismiss();
    }
}
